/*
 * Sums how long the keyboard stays visible while a dialog is shown. a(Activity) creates a
 * visibility detector through the provider. Visibility callbacks open and close show intervals,
 * and each closed interval is added to a running total. getDuration() reads that total, and a()
 * detaches the detector and zeroes the state for the next dialog. The callback, the reader and the
 * reset are synchronized, so the total is not read or cleared while an interval is being added.
 */
package com.instabug.library.sessionV3.ratingDialogDetection;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class KeyboardDurationDetector implements b, KeyboardVisibilityDetector.KeyboardCallback {

    private final d listenerProvider;

    /**
     * Held weakly; once the detector has been collected, the next a(Activity) call creates a fresh
     * one.
     */
    private WeakReference<KeyboardVisibilityDetector> detectorRef;
    private long keyboardDurationTotal = 0L;
    private Long keyboardShownAt = null;

    public KeyboardDurationDetector(d keyboardEventListenerProvider) {
        this.listenerProvider = keyboardEventListenerProvider;
    }

    @Override
    public void a(Activity activity) {
        KeyboardVisibilityDetector detector = (detectorRef != null) ? detectorRef.get() : null;
        if (detector == null) {
            detectorRef = new WeakReference<>(listenerProvider.a(activity, this));
        }
    }

    @Override
    public synchronized Long getDuration() {
        // null unless a positive duration was recorded
        return (keyboardDurationTotal > 0L) ? keyboardDurationTotal : null;
    }

    @Override
    public synchronized void a() {
        // Stop detection and clear any state for the current dialog
        KeyboardVisibilityDetector detector = (detectorRef != null) ? detectorRef.get() : null;
        if (detector != null) {
            detector.removeListener();
        }

        detectorRef = null;
        keyboardShownAt = null;
        keyboardDurationTotal = 0L;
    }

    @Override
    public synchronized void onKeyboardVisibilityChanged(boolean visible, long timestampMicros) {
        if (visible) {
            keyboardShownAt = timestampMicros;
        } else {
            accumulateDuration(timestampMicros);
        }
    }

    private void accumulateDuration(long timestampMicros) {
        // A hide event with no recorded show time is ignored, so repeated hide events add nothing.
        // Example: shown at 1,000 and hidden at 4,500 adds 3,500 microseconds.
        if (keyboardShownAt != null && keyboardShownAt > 0) {
            long duration = timestampMicros - keyboardShownAt;
            keyboardDurationTotal += duration;
            keyboardShownAt = null; // reset for next usage
        }
    }
}
