package com.valvirio.android;

import kotlin.jvm.internal.FunctionReferenceImpl;

/** Renamed kotlin.jvm.internal.FunctionReferenceImpl, bound to a receiver. */
public abstract class BoundFunctionReference extends FunctionReferenceImpl {
    public BoundFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
