/*
 * Wraps a request's result in a Runnable and completes its own future with it, so the handler runs
 * on whichever thread takes the future's result. Retries and disconnects go straight to the
 * notifier. completeIfNotCompleted fills the future with a default no-op when no result arrived.
 */
package com.instabug.library.networkv2.request

import com.valvirio.android.RequestCallbackNotifier
import com.instabug.library.util.threading.SimpleCompletableFuture
import java.util.concurrent.Future

abstract class DeferredCallBack<T, K>(
    private val future: SimpleCompletableFuture<Runnable?> = SimpleCompletableFuture<Runnable?>(),
) : Request.Callbacks<T, K>,
    Future<Runnable?> by future {
    abstract fun deferredOnSucceeded(t: T?)

    abstract fun deferredOnFailed(k: K?)

    final override fun onSucceeded(t: T?) {
        // Completing the future only stores the work, and deferredOnSucceeded runs when a holder
        // executes the returned Runnable.
        future.complete(Runnable {
            deferredOnSucceeded(t)
        })
    }

    final override fun onFailed(k: K?) {
        future.complete(Runnable {
            deferredOnFailed(k)
        })
    }

    override fun onRetrying(error: Throwable) {
        RequestCallbackNotifier.notifyFailed(this, error)
    }

    override fun onDisconnected() {
        RequestCallbackNotifier.notifyStarted(this)
    }

    fun completeIfNotCompleted(
        runnable: Runnable = Runnable {},
    ) {
        // Skips completion when the future is already done, so an earlier result is kept.
        if (!isDone) {
            future.complete(runnable)
        }
    }
}
