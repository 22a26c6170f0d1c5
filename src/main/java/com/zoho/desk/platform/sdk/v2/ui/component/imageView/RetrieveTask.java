/*
 * Like ImageRenderTask, wraps a single load on a CornerRadiusView as a two-argument suspend block,
 * but takes no placeholder or size flag from its caller. invoke and create copy the captured
 * arguments into a new instance for the given continuation. invokeSuspend calls load once and
 * returns Unit without suspending, so success or failure arrives only through the two callbacks.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.imageView;

import com.bumptech.glide.request.BaseRequestOptions;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Loads the image of a zoomable preview from Glide's cache alone (PlatformImageView.retrieveFromCache). Runs on the main thread; the load itself is asynchronous and reports through the
 * callbacks.
 */
public final class RetrieveTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CornerRadiusView imageView;
    public final Object source;
    public final String signature;
    public final BaseRequestOptions options;
    public final Function2 onFailed;
    public final Function0 onSuccess;

    public RetrieveTask(CornerRadiusView imageView, Object source, String signature, BaseRequestOptions options, Function2 onFailed, Function0 onSuccess, Continuation<?> continuation) {
        super(2, (Continuation) continuation);
        this.imageView = imageView;
        this.source = source;
        this.signature = signature;

        this.options = options;
        this.onFailed = onFailed;
        this.onSuccess = onSuccess;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Ignores the scope and runs a fresh copy straight away with Unit as the resume value.
        return new RetrieveTask(imageView, source, signature, options, onFailed, onSuccess, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Placeholder and retainSize are fixed at -1 and false, and the fifth argument is true
        // where ImageRenderTask passes false.
        imageView.load(source, signature, -1, false, true, options, onFailed, onSuccess);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation) new RetrieveTask(imageView, source, signature, options, onFailed, onSuccess, continuation);
    }
}
