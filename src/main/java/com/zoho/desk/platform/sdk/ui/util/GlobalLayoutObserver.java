/*
 * Runs a callback on every global layout pass of a view tree. It returns a
 * GlobalLayoutSubscription, as a Function0, which detaches the listener when invoked.
 */
package com.zoho.desk.platform.sdk.ui.util;

import android.view.ViewTreeObserver;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GlobalLayoutObserver {
    public static final GlobalLayoutObserver instance = new GlobalLayoutObserver();

    /**
     * Each call adds a new listener, so the caller must keep the returned function and invoke it
     * to stop the callback; until then the callback runs on every layout pass.
     */
    public final Function0<Unit> observeGlobalLayout(ViewTreeObserver viewTreeObserver, Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(viewTreeObserver, "viewTreeObserver");
        Intrinsics.checkNotNullParameter(callback, "callback");
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public final void onGlobalLayout() {
                invokeCallback(callback);
            }
        };
        viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener);
        return new GlobalLayoutSubscription(viewTreeObserver, onGlobalLayoutListener);
    }

    public static final void invokeCallback(Function0 callback) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        callback.invoke();
    }
}
