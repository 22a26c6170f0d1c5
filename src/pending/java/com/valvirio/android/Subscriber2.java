package com.valvirio.android;

public interface Subscriber2<T> {

    void onSubscribe(UpstreamSubscription s);

    void onComplete();

    void onNext(T event);

    void onError(Throwable t);

}
