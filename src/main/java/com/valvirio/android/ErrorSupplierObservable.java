/*
 * An Observable that, on each subscription, asks its supplier for a Throwable and sends it to the
 * observer as an immediate error, with no items.
 */
package com.valvirio.android;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

public final class ErrorSupplierObservable extends Observable {

    public final Supplier supplier;

    public ErrorSupplierObservable(Supplier supplier) {
        this.supplier = supplier;
    }

    @Override
    public void subscribeActual(Observer observer) {
        Throwable ex;
        try {
            // nullCheck turns a null from the supplier into a NullPointerException, which the
            // catch below delivers instead.
            ex = (Throwable) ExceptionHelper.nullCheck(supplier.get(), "Supplier returned a null Throwable.");
        } catch (Throwable ex1) {
            ex = ex1;
            // A fatal error is rethrown here rather than sent to the observer.
            Exceptions.throwIfFatal(ex);
        }
        // Calls onSubscribe with an empty disposable, then onError with ex.
        EmptyDisposable.error(ex, observer);
    }
}
