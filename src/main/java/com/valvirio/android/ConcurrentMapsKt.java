/*
 * Creates a raw-typed ConcurrentHashMap sized by the given initial capacity; a negative capacity
 * makes its constructor throw.
 */
package com.valvirio.android;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ConcurrentMapsKt {
    public static final Map createConcurrentMap(int initialCapacity) {
        return new ConcurrentHashMap<>(initialCapacity);
    }
}
