/*
 * Callback contract in the shape of a Reactive Streams subscriber: subscription, items of type T,
 * completion and error.
 */
package com.valvirio.android;

import org.reactivestreams.Subscription;

public interface Subscriber2<T> {

    void onSubscribe(Subscription s);

    void onComplete();

    void onNext(T event);

    void onError(Throwable t);

}
