package com.valvirio.android;

import kotlin.jvm.internal.TypeIntrinsics;

/** Renamed kotlin.jvm.internal.TypeIntrinsics: forwards to the real class. */
public final class uc5 {
    private uc5() {
    }

    public static Object f(Object value, int arity) {
        return TypeIntrinsics.beforeCheckcastToFunctionOfArity(value, arity);
    }
}
