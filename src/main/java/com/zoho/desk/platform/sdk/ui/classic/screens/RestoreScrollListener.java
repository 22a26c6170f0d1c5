/*
 * Layout listener that waits until the scroll view's first child has a non-zero height, then hands
 * the restore to RestoreScrollLambda on the main coroutine scope. It passes itself along so that
 * coroutine can unregister it from the observer captured when it was added.
 */
package com.zoho.desk.platform.sdk.ui.classic.screens;

import android.view.View;
import android.view.ViewTreeObserver;

import com.zoho.desk.platform.sdk.ui.classic.customviews.KeyboardScrollView;
import com.zoho.desk.platform.sdk.ui.util.ZPlatformUtilKt;

public final class RestoreScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final KeyboardScrollView view;
    public final int savedScrollY;
    public final ViewTreeObserver observer;

    public RestoreScrollListener(KeyboardScrollView view, int savedScrollY, ViewTreeObserver observer) {
        this.view = view;
        this.savedScrollY = savedScrollY;
        this.observer = observer;
    }

    @Override
    public void onGlobalLayout() {
        View childAt = this.view.getChildAt(0);
        // Restore only once the content has been laid out
        if (childAt != null && childAt.getHeight() > 0) {
            KeyboardScrollView view = this.view;
            int scrollY = this.savedScrollY;
            ViewTreeObserver observer = this.observer;
            // Until the coroutine removes this listener, each further layout pass that meets the
            // height test launches another restore.
            ZPlatformUtilKt.runOnMainCoroutineScope(new RestoreScrollLambda(view, scrollY, observer, this, null));
        }
    }
}
