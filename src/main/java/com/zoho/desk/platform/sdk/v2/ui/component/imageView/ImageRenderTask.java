/*
 * Wraps one PlatformImageView load as a Kotlin suspend block of arity two, so it can be launched
 * in a coroutine. The constructor only captures the load's arguments. invoke and create each make
 * a fresh instance tied to the given continuation. invokeSuspend makes the single load call and
 * finishes without suspending, so the outcome reaches the caller only through onFailed and
 * onSuccess.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.imageView;

import com.bumptech.glide.request.BaseRequestOptions;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Loads the image of a PlatformImageView with Glide, with its placeholder. Runs on the main thread; the load itself is asynchronous and reports through the
 * callbacks.
 */
public final class ImageRenderTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CornerRadiusView imageView;
    public final Object source;
    public final String signature;
    public final int placeholder;
    public final boolean retainSize;
    public final BaseRequestOptions options;
    public final Function2 onFailed;
    public final Function0 onSuccess;

    public ImageRenderTask(CornerRadiusView imageView, Object source, String signature, int placeholder, boolean retainSize, BaseRequestOptions options, Function2 onFailed, Function0 onSuccess, Continuation<?> continuation) {
        // Arity 2 matches the (scope, continuation) pair that invoke receives.
        super(2, (Continuation) continuation);
        this.imageView = imageView;
        this.source = source;
        this.signature = signature;
        this.placeholder = placeholder;
        this.retainSize = retainSize;
        this.options = options;
        this.onFailed = onFailed;
        this.onSuccess = onSuccess;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // The scope argument is ignored; a new copy holding the same captured references is bound
        // to the continuation and run at once with Unit as its resume value.
        return new ImageRenderTask(imageView, source, signature, placeholder, retainSize, options, onFailed, onSuccess, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The fifth argument, false, is the only value fixed here; RetrieveTask passes true.
        imageView.load(source, signature, placeholder, retainSize, false, options, onFailed, onSuccess);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation) new ImageRenderTask(imageView, source, signature, placeholder, retainSize, options, onFailed, onSuccess, continuation);
    }
}
