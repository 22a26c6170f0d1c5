/*
 * Maps each item of an Observable to a CompletableSource and runs at most one inner source at a
 * time: a new item disposes the running inner and subscribes to its replacement. The inner slot is
 * an AtomicReference shared by upstream callbacks and inner callbacks, and compare-and-set on it
 * decides which inner may still report. Downstream is terminated through the error collector once
 * the upstream has finished and no inner is active, or at once on the first error unless errors
 * are delayed.
 */
package com.valvirio.android;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class CompletableConcatMap extends Completable {

    public static final class ConcatMapCompletableObserver implements Observer, Disposable {
        /**
         * Sentinel with no parent; once stored in inner it marks the operator disposed, and onNext
         * stops subscribing new inner sources.
         */
        public static final InnerObserver INNER_DISPOSED = new InnerObserver(null);
        public final CompletableObserver downstream;
        public final Function mapper;
        public final boolean delayErrors;
        public final ErrorCollector errors = new ErrorCollector();
        /**
         * Holds null when no inner source runs, the active InnerObserver, or INNER_DISPOSED.
         */
        public final AtomicReference inner = new AtomicReference();
        public volatile boolean done;
        public Disposable upstream;

        /**
         * Keeps its own Disposable in the AtomicReference it extends, so dispose works even if it
         * runs before onSubscribe delivers one.
         */
        public static final class InnerObserver extends AtomicReference implements CompletableObserver {
            public final ConcatMapCompletableObserver parent;

            public InnerObserver(ConcatMapCompletableObserver parent) {
                this.parent = parent;
            }

            public void dispose() {
                DisposableHelper.dispose(this);
            }

            @Override
            public void onComplete() {
                this.parent.innerComplete(this);
            }

            @Override
            public void onError(Throwable e) {
                this.parent.innerError(this, e);
            }

            @Override
            public void onSubscribe(Disposable d) {
                DisposableHelper.setOnce(this, d);
            }
        }

        public ConcatMapCompletableObserver(CompletableObserver downstream, Function mapper, boolean delayErrors) {
            this.downstream = downstream;
            this.mapper = mapper;
            this.delayErrors = delayErrors;
        }

        /**
         * getAndSet installs the sentinel so no later inner can take the slot, then disposes the
         * previous inner unless there was none.
         */
        public void disposeInner() {
            AtomicReference reference = this.inner;
            InnerObserver disposed = INNER_DISPOSED;
            InnerObserver previous = (InnerObserver) reference.getAndSet(disposed);
            if (previous != null && previous != disposed) {
                previous.dispose();
            }
        }

        public void innerComplete(InnerObserver observer) {
            // compareAndSet succeeds only for the inner still in the slot, so a replaced inner's
            // completion is ignored; termination also waits until the upstream is done.
            if (this.inner.compareAndSet(observer, null) && this.done) {
                this.errors.terminate(this.downstream);
            }
        }

        public void innerError(InnerObserver observer, Throwable error) {
            // An error from an inner that is no longer current goes to RxJavaPlugins.onError
            // instead of downstream.
            if (this.inner.compareAndSet(observer, null)) {
                if (this.errors.tryAdd(error)) {
                    // With delayErrors the error waits in the collector until the upstream has
                    // finished; otherwise upstream and inner are cancelled and downstream is
                    // terminated at once.
                    if (this.delayErrors) {
                        if (this.done) {
                            this.errors.terminate(this.downstream);
                            return;
                        }
                        return;
                    } else {
                        this.upstream.dispose();
                        disposeInner();
                        this.errors.terminate(this.downstream);
                        return;
                    }
                }
                return;
            }
            RxJavaPlugins.onError(error);
        }

        @Override
        public void dispose() {
            this.upstream.dispose();
            disposeInner();
            this.errors.terminateAndReport();
        }

        @Override
        public boolean isDisposed() {
            return this.inner.get() == INNER_DISPOSED;
        }

        @Override
        public void onComplete() {
            // done is set before the slot is read, so an inner completing concurrently either sees
            // done or leaves null for this check.
            this.done = true;
            if (this.inner.get() == null) {
                this.errors.terminate(this.downstream);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (this.errors.tryAdd(e)) {
                if (this.delayErrors) {
                    // Delayed errors reuse the completion path, so termination happens once no
                    // inner is active.
                    onComplete();
                    return;
                }
                disposeInner();
                this.errors.terminate(this.downstream);
            }
        }

        @Override
        public void onNext(Object value) {
            CompletableSource completableSource;
            try {
                Object mapped = this.mapper.apply(value);
                Objects.requireNonNull(mapped, "The mapper returned a null CompletableSource");
                completableSource = (CompletableSource) mapped;
            } catch (Throwable error) {
                Exceptions.throwIfFatal(error);
                // The upstream is disposed before onError so that no further items arrive after a
                // mapper failure.
                this.upstream.dispose();
                onError(error);
                return;
            }
            InnerObserver innerObserver = new InnerObserver(this);
            InnerObserver current;
            // Retries until the new inner is swapped in, giving up if the sentinel appears; the
            // replaced inner is disposed before the new source is subscribed.
            do {
                current = (InnerObserver) this.inner.get();
                if (current == INNER_DISPOSED) {
                    return;
                }
            } while (!this.inner.compareAndSet(current, innerObserver));
            if (current != null) {
                current.dispose();
            }
            completableSource.subscribe(innerObserver);
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // validate rejects a second onSubscribe and keeps the first upstream in place.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }
    }

    public final Observable source;

    public final Function mapper;

    public final boolean delayErrors;

    public CompletableConcatMap(Observable source, Function mapper, boolean delayErrors) {
        this.source = source;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        // When trySubscribeScalar returns true, the subscription is handled there and no
        // ConcatMapCompletableObserver is created.
        if (ScalarMapping.trySubscribeScalar(this.source, this.mapper, observer)) {
            return;
        }
        this.source.subscribe(new ConcatMapCompletableObserver(observer, this.mapper, this.delayErrors));
    }
}
