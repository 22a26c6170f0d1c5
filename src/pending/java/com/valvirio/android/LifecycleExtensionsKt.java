package com.valvirio.android;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.f;
import kotlin.jvm.internal.Intrinsics;

public abstract class LifecycleExtensionsKt {
    public static final EventStream toLifecycleFlow(LifecycleOwner lifecycleOwner) {
        // Rejects a null owner before its lifecycle is read.
        Intrinsics.checkNotNullParameter(lifecycleOwner, "<this>");
        return f.a(lifecycleOwner.getLifecycle());
    }
}
