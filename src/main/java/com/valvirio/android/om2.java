package com.valvirio.android;

/** Renamed kotlin.jvm.internal.Lambda (the base of compiled Kotlin lambdas). */
public abstract class om2<R> extends kotlin.jvm.internal.Lambda<R> {
    public om2(int arity) {
        super(arity);
    }
}
