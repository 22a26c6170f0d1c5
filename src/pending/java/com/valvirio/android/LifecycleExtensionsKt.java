package com.valvirio.android;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.f;

public abstract class LifecycleExtensionsKt {
    public static final EventStream toLifecycleFlow(LifecycleOwner lifecycleOwner) {
        // Rejects a null owner before its lifecycle is read.
        Checks.requireParameter(lifecycleOwner, "<this>");
        return f.a(lifecycleOwner.getLifecycle());
    }
}
