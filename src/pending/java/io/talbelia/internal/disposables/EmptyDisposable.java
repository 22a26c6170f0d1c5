/*
 * Gives observers a stateless disposable and an always-empty queue when a source ends at once.
 * Each static helper calls onSubscribe with INSTANCE before the terminal signal, because the
 * reactive observer contract requires onSubscribe to come first.
 */
package io.talbelia.internal.disposables;

import io.reactivex.CompletableObserver;
import com.valvirio.android.CompositeListener;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;

/**
 * A stateless disposable that is always empty; INSTANCE reports itself as
 * disposed, NEVER does not.
 */
public enum EmptyDisposable implements CompositeListener {
    /**
     * Reports isDisposed as true.
     */
    INSTANCE,
    /**
     * Reports isDisposed as false.
     */
    NEVER;

    /**
     * Keeps only bit 2 of the requested mode, e.g. 3 gives 2 and 1 gives 0.
     */
    @Override
    public int requestFusion(int mode) {
        return mode & 2;
    }

    @Override
    public void dispose() {
        // deliberately ignored
    }

    @Override
    public boolean isDisposed() {
        // Identity check with no state behind it, so dispose can never change the answer.
        return this == INSTANCE;
    }

    @Override
    public boolean offer(Object value) {
        // Rejected outright because this queue never holds items.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public Object poll() {
        // A null from poll means no item is available.
        return null; // always empty
    }

    @Override
    public boolean isEmpty() {
        return true; // always empty
    }

    @Override
    public void clear() {
        // nothing to do
    }

    public static void complete(Observer observer) {
        observer.onSubscribe(INSTANCE);
        observer.onComplete();
    }

    public static void error(Throwable e, Observer observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(e);
    }

    public static void complete(CompletableObserver observer) {
        observer.onSubscribe(INSTANCE);
        observer.onComplete();
    }

    public static void error(Throwable e, CompletableObserver observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(e);
    }

    public static void error(Throwable e, SingleObserver observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(e);
    }
}
