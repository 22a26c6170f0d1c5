/*
 * Creates a keyboard visibility detector for an activity; the detector starts listening for window
 * inset changes as soon as it is constructed.
 */
package com.instabug.library.sessionV3.ratingDialogDetection;

import android.app.Activity;

public final class DefaultKeyboardListenerProvider implements d {
    @Override
    public KeyboardVisibilityDetector a(Activity activity, KeyboardVisibilityDetector.KeyboardCallback keyboardEventListener) {
        return new KeyboardVisibilityDetector(activity, keyboardEventListener);
    }
}
