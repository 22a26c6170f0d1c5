package com.valvirio.android;

import kotlin.coroutines.Continuation;

/**
 * Renamed kotlin.coroutines.jvm.internal.SuspendLambda (the base of compiled suspend lambdas); it
 * takes the completion as the compiled subclasses type it.
 */
public abstract class q35 extends kotlin.coroutines.jvm.internal.SuspendLambda {
    @SuppressWarnings("unchecked")
    public q35(int arity, Continuation<?> completion) {
        super(arity, (Continuation<Object>) completion);
    }
}
