package com.valvirio.android;

import java.util.Set;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.Platform_commonKt;

/** Renamed kotlinx.serialization.internal.Platform_commonKt: forwards to the real class. */
public final class DescriptorNames {
    private DescriptorNames() {
    }

    public static Set<String> of(SerialDescriptor descriptor) {
        return Platform_commonKt.cachedSerialNames(descriptor);
    }
}
