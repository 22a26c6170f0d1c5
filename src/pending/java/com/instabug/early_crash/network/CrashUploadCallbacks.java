/*
 * Adapts network request callbacks into a completable future of runnables. Success and failure
 * each complete the future with a runnable that calls back into the uploader's report methods, so
 * whoever takes the runnable from the future decides which thread runs the handling. Disconnect
 * and retry events only fall through to the interface defaults and leave the future pending.
 */
package com.instabug.early_crash.network;

import com.instabug.early_crash.threading.OperationExecutor;
import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.util.threading.SimpleCompletableFuture;

import kotlin.jvm.functions.Function1;

public final class CrashUploadCallbacks implements Request.Callbacks<RequestResponse, Throwable> {
    private final SimpleCompletableFuture<Runnable> future;
    private final NetworkCrashUploader uploader;
    private final String id;
    private final OperationExecutor cacheExecMode;
    /**
     * Optional response callback, invoked after reportSuccess. It may be null; RecentCrashSyncer
     * passes null.
     */
    private final Function1 function;

    public CrashUploadCallbacks(SimpleCompletableFuture<Runnable> future, NetworkCrashUploader uploader, String id,
            OperationExecutor cacheExecMode, Function1 function) {
        this.future = future;
        this.uploader = uploader;
        this.id = id;
        this.cacheExecMode = cacheExecMode;
        this.function = function;
    }

    /**
     * The future is not completed here. The uploader completes it with a no-op when the request
     * returns without a result.
     */
    @Override
    public void onDisconnected() {
        Request.Callbacks.super.onDisconnected();
    }

    @Override
    public void onRetrying(Throwable throwable) {
        Request.Callbacks.super.onRetrying(throwable);
    }

    @Override
    public void onSucceeded(RequestResponse requestResponse) {
        onResponse(requestResponse);
    }

    @Override
    public void onFailed(Throwable t) {
        onError(t);
    }

    /**
     * Delivers the response to the future as a runnable, so the caller runs the handling
     * on its own thread.
     */
    public void onResponse(RequestResponse requestResponse) {
        future.complete(() -> {
            uploader.reportSuccess(id, requestResponse, cacheExecMode);
            // Without this null check, uploads made without a callback would throw when their
            // runnable is run.
            if (function != null) {
                function.invoke(requestResponse);
            }
        });
    }

    /**
     * Delivers the throwable to the future as a runnable, so the caller runs the handling
     * on its own thread.
     */
    public void onError(Throwable throwable) {
        // Failures never reach the response callback. Only the uploader's failure handling runs.
        future.complete(() -> uploader.reportFailure(id, throwable, cacheExecMode));
    }
}
