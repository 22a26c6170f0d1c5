/*
 * Cancellation handler that disposes its RxJava Disposable when cancellation is reported.
 */
package com.valvirio.android;

import io.reactivex.disposables.Disposable;
import kotlin.Unit;

public final class DisposeOnCancel extends CancellationHandler {
    public final Disposable disposable;
    public DisposeOnCancel(Disposable disposable){
        this.disposable  = disposable;
    }

    @Override
    public void onCancelled(Throwable cause) {
        this.disposable.dispose();
    }

    @Override
    public Object invoke(Object cause) {
        // Casts the argument to Throwable, which throws if it is some other non-null type, and
        // returns Unit so the handler can be called as a Kotlin function.
        this.onCancelled((Throwable) cause);
        return Unit.INSTANCE;
    }
}
