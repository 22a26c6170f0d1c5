package com.zoho.desk.platform.sdk.ui.classic;

import android.animation.Animator;

import com.zoho.desk.platform.sdk.ui.fragments.BaseScreenFragment;
import com.zoho.desk.platform.sdk.ui.util.ZPlatformUtilKt;

/**
 * Animator listener that, when removeAfterEnd is set and a started animation ends,
 * clears the fragment's animated flag and requests its launch on the main coroutine scope.
 */
public final class NavAnimationListener implements Animator.AnimatorListener {
    /**
     * Set on the first start and never reset, so every later end also triggers the launch.
     */
    public boolean started;
    public final boolean removeAfterEnd;
    public final BaseScreenFragment fragment;

    public NavAnimationListener(boolean removeAfterEnd, BaseScreenFragment fragment) {
        this.removeAfterEnd = removeAfterEnd;
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        started = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Ends reported for a cancelled animation also pass here once the animation has started.
        // Nothing happens unless removeAfterEnd is set.
        if (removeAfterEnd && started) {
            ZPlatformUtilKt.runOnMainCoroutineScope(new AnimationEndCoroutine(fragment, null));
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
