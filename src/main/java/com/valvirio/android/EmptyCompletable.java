/*
 * Shares one Completable that completes as soon as it is subscribed, handing the observer an empty
 * disposable first; through ScalarCallable its call() returns null.
 */
package com.valvirio.android;

import io.reactivex.Completable;
import io.reactivex.internal.fuseable.ScalarCallable;
import io.reactivex.CompletableObserver;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class EmptyCompletable extends Completable implements ScalarCallable {
    public static final Completable INSTANCE = new EmptyCompletable();

    @Override
    public Object call() {
        return null;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        EmptyDisposable.complete(observer);
    }
}
