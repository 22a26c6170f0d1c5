/*
 * Coroutine body that finishes a scroll restore once RestoreScrollListener sees the content laid
 * out. It scrolls to the saved offset and unregisters the listener so later layouts don't repeat
 * the restore. It then shows the view again if it was hidden for the restore. View, offset,
 * observer and listener are captured at construction and copied into each new instance.
 */
package com.zoho.desk.platform.sdk.ui.classic.screens;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.zoho.desk.platform.sdk.ui.classic.customviews.KeyboardScrollView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.zoho.desk.platform.sdk.ui.classic.screens.ZPlatformDetailKt$restoreSavedScrollPosition$1$1$onGlobalLayout$1", f = "ZPlatformDetail.kt", l = {}, m = "invokeSuspend")
public final class RestoreScrollLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final KeyboardScrollView $view;
    public final int $savedScrollY;
    public final ViewTreeObserver $observer;
    public final RestoreScrollListener $listener;

    public RestoreScrollLambda(KeyboardScrollView view, int savedScrollY, ViewTreeObserver observer, RestoreScrollListener listener, Continuation continuation) {
        super(2, continuation);
        this.$view = view;
        this.$savedScrollY = savedScrollY;
        this.$observer = observer;
        this.$listener = listener;
    }

    // Both create and invoke build a fresh instance with the same captured values; invoke runs the
    // body at once with Unit as the incoming result.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new RestoreScrollLambda(this.$view, this.$savedScrollY, this.$observer, this.$listener, (Continuation) completion);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return new RestoreScrollLambda(this.$view, this.$savedScrollY, this.$observer, this.$listener, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows when the incoming result is a failure, before any view is touched.
        ResultKt.throwOnFailure(result);
        // x is fixed at 0, so only the vertical position is restored.
        this.$view.scrollTo(0, this.$savedScrollY);
        // The original observer may no longer be alive; fall back to the view's current one
        (this.$observer.isAlive() ? this.$observer : this.$view.getViewTreeObserver()).removeOnGlobalLayoutListener(this.$listener);
        // Only INVISIBLE is reverted to VISIBLE. A GONE view stays as it is.
        if (this.$view.getVisibility() == View.INVISIBLE) {
            this.$view.setVisibility(View.VISIBLE);
        }
        return Unit.INSTANCE;
    }
}
