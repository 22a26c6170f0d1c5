package com.valvirio.android;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

/** Renamed kotlin.jvm.internal.MutablePropertyReference1Impl. */
public class jf3 extends MutablePropertyReference1Impl {
    public jf3(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
