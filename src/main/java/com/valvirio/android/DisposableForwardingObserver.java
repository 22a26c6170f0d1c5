/*
 * A SingleObserver that passes success and error signals straight to a wrapped downstream
 * observer. It stores the upstream Disposable in a shared AtomicReference instead of passing it
 * on, so whoever holds that reference controls disposal. The downstream never receives onSubscribe
 * from this class.
 */
package com.valvirio.android;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableForwardingObserver implements SingleObserver {
    public final AtomicReference<Disposable> upstream;
    public final SingleObserver downstream;

    public DisposableForwardingObserver(AtomicReference<Disposable> upstream,
                                 SingleObserver downstream) {
        this.upstream = upstream;
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // replace installs d without disposing the previous value; if the reference already holds
        // the disposed marker, d is disposed instead.
        DisposableHelper.replace(upstream, d);
    }

    @Override
    public void onSuccess(Object value) {
        downstream.onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }
}
