/*
 * Reports keyboard show and hide transitions for one activity through a callback. The listener is
 * installed on the decor view at construction and cleared by removeListener(). The activity is
 * held weakly, so attaching and removing do nothing once it is gone or has no window. Only changes
 * of state reach the callback, each carrying the time the inset change arrived.
 */
package com.instabug.library.sessionV3.ratingDialogDetection;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import com.instabug.library.util.threading.PoolProvider;

import java.lang.ref.WeakReference;

/**
 * Watches the activity's window insets for keyboard (IME) visibility changes.
 * The visibility checks run on the ordered "KeyboardListener" IO task queue.
 */
public final class KeyboardVisibilityDetector {

    public interface KeyboardCallback {
        void onKeyboardVisibilityChanged(boolean visible, long timestampMicros);
    }

    private final WeakReference<Activity> activityRef;
    private final KeyboardCallback callback;
    /**
     * Last reported state. It starts false, so an initial hidden state produces no callback; it is
     * only touched inside the queued task.
     */
    private boolean keyboardVisible = false;
    private final View.OnApplyWindowInsetsListener insetsListener =
            (view, insets) -> {
                // Taken on the dispatching thread before queuing, so the reported time reflects
                // when the inset change arrived, not when the queued task ran.
                long timestampMicros = System.nanoTime() / 1000L;
                PoolProvider.postOrderedIOTask("KeyboardListener", () -> {
                    boolean isVisible = insets.isVisible(WindowInsets.Type.ime());
                    if (isVisible != keyboardVisible) {
                        keyboardVisible = isVisible;
                        dispatchVisibility(keyboardVisible, timestampMicros);
                    }
                });
                // The insets are returned as received.
                return insets;
            };

    public KeyboardVisibilityDetector(Activity activity, KeyboardCallback callback) {
        this.activityRef = new WeakReference<>(activity);
        this.callback = callback;
        attachListener();
    }

    public final void removeListener() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        if (decor != null) {
            // Clearing the listener stops new checks, but tasks already queued can still dispatch
            // a callback.
            decor.setOnApplyWindowInsetsListener(null);
        }
    }

    private void attachListener() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        if (decor != null) {
            decor.setOnApplyWindowInsetsListener(insetsListener);
        }
    }

    private void dispatchVisibility(boolean isVisible, long timestampMicros) {
        callback.onKeyboardVisibilityChanged(isVisible, timestampMicros);
    }
}
