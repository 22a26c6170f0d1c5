package com.valvirio.android;

import java.util.concurrent.TimeUnit;

/**
 * A {@code Scheduler} schedules {@link Runnable} tasks, with or without delay, on the
 * workers it creates. The methods return a handle representing the scheduled task,
 * enabling its disposal and status-checking later.
 */
public abstract class Scheduler {

    /**
     * Returns a worker that runs the tasks scheduled through this {@code Scheduler}.
     *
     * @return the new Worker instance
     */
    public abstract Worker createWorker();

    public static abstract class Worker implements DisposableResource {

        /**
         * The clock of this worker, based on {@link System#currentTimeMillis()}.
         *
         * @param unit the unit of the returned value
         * @return the current time in the given unit
         */
        public long now(TimeUnit unit) {
            return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }

        /**
         * Schedules a Runnable for execution without any time delay.
         *
         * @param run the Runnable to schedule
         * @return the handle that lets one dispose the scheduled task.
         */
        public DisposableResource schedule(Runnable run) {
            return scheduleDelayed(run, 0, TimeUnit.NANOSECONDS);
        }

        /**
         * Schedules a Runnable for execution after a time delay.
         *
         * @param run   the Runnable to schedule
         * @param delay time to wait before executing the task
         * @param unit  the time unit of the {@code delay} parameter
         * @return the handle that lets one dispose the scheduled task.
         */
        public abstract DisposableResource scheduleDelayed(Runnable run, long delay,
                TimeUnit unit);
    }

    /**
     * Runs a Runnable on a worker and disposes the worker once the Runnable has finished.
     */
    public static final class ScheduledRunnable implements DisposableResource, Runnable {

        public final Runnable delegate;

        public final Worker worker;

        /**
         * Non-null only while run() executes, and it holds that executing thread.
         */
        public Thread runner;

        public ScheduledRunnable(Runnable delegate, Worker worker) {
            this.delegate = delegate;
            this.worker = worker;
        }

        @Override
        public void run() {
            // Recorded before the delegate runs, so a dispose() called from inside the task sees
            // it is on the runner thread.
            runner = Thread.currentThread();
            try {
                delegate.run();
            } finally {
                // Runs even if the delegate throws, so the worker owned by this task is always
                // released.
                dispose();
                // Cleared only after dispose(), which still needs to see the runner thread.
                runner = null;
            }
        }

        @Override
        public void dispose() {
            // Disposing from the worker's own thread shuts the worker down instead
            if (runner == Thread.currentThread() && worker instanceof ThreadWorker) {
                ((ThreadWorker)worker).shutdown();
            } else {
                // Calls from any other thread, or after the run, dispose the worker.
                worker.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            // The worker belongs to this task alone, so its state is the task's state.
            return worker.isDisposed();
        }
    }

    /**
     * Tolerated clock drift in nanoseconds, read in minutes from the
     * rx2.scheduler.drift-tolerance system property.
     */
    public static final long DRIFT_TOLERANCE_NANOS;

    static {
        // The default of 15 minutes gives 15 * 60 * 1,000,000,000 = 900,000,000,000 ns.
        DRIFT_TOLERANCE_NANOS = TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15));
    }

    public DisposableResource schedule(Runnable run) {
        return scheduleDelayed(run, 0, TimeUnit.NANOSECONDS);
    }

    public DisposableResource scheduleDelayed(Runnable run, long delay, TimeUnit unit) {
        // A new worker is made per call, and the ScheduledRunnable disposes it once the task has
        // run.
        final Worker w = createWorker();

        // The hook wraps the caller's task once, before the disposal wrapper is added.
        final Runnable decoratedRun = SchedulerHooks.onSchedule(run);

        ScheduledRunnable sr = new ScheduledRunnable(decoratedRun, w);

        w.scheduleDelayed(sr, delay, unit);

        // Disposing the returned handle disposes the worker as well.
        return sr;
    }


}
