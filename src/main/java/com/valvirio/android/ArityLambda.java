package com.valvirio.android;

/** Renamed kotlin.jvm.internal.Lambda (the base of compiled Kotlin lambdas). */
public abstract class ArityLambda<R> extends kotlin.jvm.internal.Lambda<R> {
    public ArityLambda(int arity) {
        super(arity);
    }
}
