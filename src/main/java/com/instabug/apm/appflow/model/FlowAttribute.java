package com.instabug.apm.appflow.model;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Data model class for an app flow attribute.
 *
 * @property flowId of the parent app flow.
 * @property key of the attribute.
 * @property value of the attribute.
 */
public final class FlowAttribute {

    private final long flowId;

    @NotNull
    private final String key;

    @NotNull
    private final String value;

    /**
     * Unlike AppFlowAttribute, key and value are required and null throws here, so the mapper
     * never writes a null key or value.
     */
    public FlowAttribute(long flowId, @NotNull String key, @NotNull String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        this.flowId = flowId;
        this.key = key;
        this.value = value;
    }

    public final long getFlowId() {
        return flowId;
    }

    @NotNull
    public final String getKey() {
        return key;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
