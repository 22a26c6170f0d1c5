/*
 * Immutable value holding an attribute's parent flow name, key and value, any of which may be
 * null; equality, hashing and the string form are all derived from these three fields together.
 */
package com.instabug.apm.appflow.model;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Data model class for an app flow attribute.
 *
 * @property name of the parent app flow.
 * @property key of the attribute.
 * @property value of the attribute.
 */
public final class AppFlowAttribute {

    /**
     * Name of the parent flow, not of the attribute; the add-attribute use case reports this name
     * in its error and limit logs.
     */
    @Nullable
    private final String name;

    @Nullable
    private final String key;

    @Nullable
    private final String value;

    public AppFlowAttribute(@Nullable String name, @Nullable String key, @Nullable String value) {
        this.name = name;
        this.key = key;
        this.value = value;
    }

    @Nullable
    public final String getKey() {
        return key;
    }

    @Nullable
    public final String getName() {
        return name;
    }

    @Nullable
    public final String getValue() {
        return value;
    }

    /**
     * Two attributes are equal only when name, key and value all match; Intrinsics.areEqual treats
     * two nulls as equal, so attributes with the same null fields compare equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AppFlowAttribute)) return false;

        AppFlowAttribute appFlowAttribute = (AppFlowAttribute) other;

        if (!Intrinsics.areEqual(name, appFlowAttribute.name)) return false;
        if (!Intrinsics.areEqual(key, appFlowAttribute.key)) return false;
        if (!Intrinsics.areEqual(value, appFlowAttribute.value)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual multiplier of 31, and a null field adds 0, so the
        // hash agrees with equals; for example, an attribute whose three fields are all null
        // hashes to 0.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (key != null ? key.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    @NotNull
    public String toString() {
        return "AppFlowAttribute(name=" + name + ", key=" + key + ", value=" + value + ")";
    }
}
