/*
 * When invoked, detaches one global layout listener from the observer it was added to;
 * GlobalLayoutObserver returns it as the undo function for a registration.
 */
package com.zoho.desk.platform.sdk.ui.util;

import android.view.ViewTreeObserver;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GlobalLayoutSubscription extends Lambda<Unit> implements Function0<Unit> {
    public final ViewTreeObserver.OnGlobalLayoutListener listener;
    public final ViewTreeObserver viewTreeObserver;

    public GlobalLayoutSubscription(ViewTreeObserver viewTreeObserver, ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        super(0);
        this.viewTreeObserver = viewTreeObserver;
        this.listener = onGlobalLayoutListener;
    }

    @Override
    public Unit invoke() {
        ViewTreeObserver viewTreeObserver = this.viewTreeObserver;
        // Removal is tried only on a live observer and a dead one is skipped, because
        // ViewTreeObserver throws IllegalStateException when used after it is no longer alive.
        if (!viewTreeObserver.isAlive()) {
            viewTreeObserver = null;
        }
        if (viewTreeObserver != null) {
            viewTreeObserver.removeOnGlobalLayoutListener(this.listener);
        }
        return Unit.INSTANCE;
    }
}
