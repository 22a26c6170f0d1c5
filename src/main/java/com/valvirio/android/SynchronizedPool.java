/*
 * Object pool whose acquire and release both run while holding one lock object, so threads sharing
 * it never touch the underlying SimplePool at the same time.
 */
package com.valvirio.android;

import androidx.core.util.Pools.SimplePool;

import kotlin.jvm.internal.Intrinsics;

public class SynchronizedPool extends SimplePool {
    public final Object lock;
    @Override
    public boolean release(Object instance) {
        Intrinsics.checkNotNullParameter(instance, "instance");
        synchronized(this.lock) {
            return super.release(instance);
        }
    }
    @Override
    public Object acquire() {
        synchronized(this.lock) {
            return super.acquire();
        }
    }
    public SynchronizedPool(int maxPoolSize){
        super(maxPoolSize);
        // Created once per pool and final, so every call to this instance locks the same object.
        this.lock = new Object();
    }
}
