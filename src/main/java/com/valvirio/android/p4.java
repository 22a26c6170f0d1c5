package com.valvirio.android;

import kotlin.jvm.internal.AdaptedFunctionReference;

/** Renamed kotlin.jvm.internal.AdaptedFunctionReference. */
public abstract class p4 extends AdaptedFunctionReference {
    public p4(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
