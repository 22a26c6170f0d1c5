/*
 * Measures the gap between consecutive Choreographer frames and reports each gap above a threshold
 * to a FrameDropHandler. start() clears the previous frame time and posts the first callback. Each
 * doFrame re-posts itself, so tracking repeats every frame until stop() removes the pending
 * callback.
 */
package com.instabug.apm.uitrace;

import android.view.Choreographer;

import com.instabug.apm.handler.uitrace.FrameDropHandler;
import com.instabug.apm.logger.APMLogger;
import com.instabug.library.core.InstabugCore;

import java.util.concurrent.TimeUnit;

public class FrameDropDetector implements FrameDropListener, Choreographer.FrameCallback {
    private FrameDropHandler listener;
    private Choreographer choreographer;
    /**
     * -1 marks that no frame has been seen since start(), so the first doFrame only records its
     * time.
     */
    private long lastFrameTimeNanos = -1;
    /**
     * Compared against the frame gap in microseconds, not nanoseconds.
     */
    private float frameDropThreshold;

    public FrameDropDetector(FrameDropHandler listener, float frameDropThreshold) {
        this.listener = listener;
        this.frameDropThreshold = frameDropThreshold;
        // getInstance() returns the Choreographer of the calling thread's Looper, so the
        // constructor must run on a Looper thread, and doFrame runs on that thread.
        choreographer = Choreographer.getInstance();
    }

    @Override
    public void start() {
        lastFrameTimeNanos = -1;
        choreographer.postFrameCallback(this);
    }

    @Override
    public void stop() {
        choreographer.removeFrameCallback(this);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        try {
            // Example: a previous frame at 16_000_000 ns and this one at 50_000_000 ns give 34_000
            // us, which is reported when the threshold is below 34000. On the first frame the -1
            // makes this value meaningless, so hasPreviousFrame filters it out.
            final long frameDurationUsec = TimeUnit.NANOSECONDS.toMicros(frameTimeNanos - lastFrameTimeNanos);
            final boolean hasPreviousFrame = lastFrameTimeNanos > 0;
            if (
                    listener != null && hasPreviousFrame && frameDurationUsec > frameDropThreshold
            )
                listener.onFrameDrop(frameDurationUsec);
            lastFrameTimeNanos = frameTimeNanos;
        } catch (Throwable t) {
            try {
                APMLogger.e(t.getMessage());
                InstabugCore.reportError(t, "couldn't call callback.onFrameDrop¬");
            } catch (Throwable reportFailure) {
                // If reporting itself fails, the callback is re-posted before rethrowing so that
                // frame tracking keeps running.
                choreographer.postFrameCallback(this);
                throw reportFailure;
            }
        }
        choreographer.postFrameCallback(this);
    }
}
