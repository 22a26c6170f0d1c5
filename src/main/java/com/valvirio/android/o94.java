package com.valvirio.android;

import kotlin.jvm.internal.MutablePropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KMutableProperty1;

/** Renamed kotlin.jvm.internal.Reflection: forwards to the real class. */
public final class o94 {
    private o94() {
    }

    public static KMutableProperty1 e(MutablePropertyReference1 property) {
        return Reflection.mutableProperty1(property);
    }
}
