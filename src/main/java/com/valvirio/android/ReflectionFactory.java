package com.valvirio.android;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/** Renamed kotlin.jvm.internal.Reflection: forwards to the real class. */
public final class ReflectionFactory {
    private ReflectionFactory() {
    }

    public static KClass getOrCreateKotlinClass(Class javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }
}
