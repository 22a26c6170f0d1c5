/*
 * A scheduled task that runs a wrapped Runnable and then tells its scheduler the task has
 * finished.
 */
package com.valvirio.android;

public final class RunnableTask extends ScheduledTask
{
    public final Runnable runnable;

    public RunnableTask(final Runnable runnable, final long time, final TaskScheduler scheduler)
    {
        super(time, scheduler);
        this.runnable = runnable;
    }

    @Override
    public void run()
    {
        try {
            this.runnable.run();
        } finally {
            // In finally so the scheduler is told even when the runnable throws; the exception
            // still propagates.
            this.scheduler.onTaskFinished();
        }
    }

    @Override
    public String toString() {
        // Produces the form Task[class@identity hex, time, scheduler].
        return "Task[" +
            ObjectFormat.getClassName(this.runnable) +
            "@" +
            ObjectFormat.getIdentityHex(this.runnable) +
            ", " +
            this.time +
            ", " +
            this.scheduler +
            "]";
    }
}
