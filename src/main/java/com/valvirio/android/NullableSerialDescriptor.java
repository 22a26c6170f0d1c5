/*
 * Serial names are fixed when the wrapper is built: the nullable name is computed once, and the
 * original's element names are cached for getSerialNames. Element lookups, kind, inline flag and
 * annotations are read from the original on each call, so they follow it. Equality and hashing
 * depend only on the wrapped original.
 */
package com.valvirio.android;

import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.internal.CachedNames;
import kotlinx.serialization.internal.Platform_commonKt;

/**
 * Wraps a descriptor, appending "?" to its serial name; isNullable() is always true, and everything else
 * delegates to the original.
 */
public final class NullableSerialDescriptor implements SerialDescriptor, CachedNames {

    public final SerialDescriptor original;

    public final String serialName;

    public final Set elementNames;

    public NullableSerialDescriptor(SerialDescriptor original) {
        Intrinsics.checkNotNullParameter(original, "original");
        this.original = original;
        // For an original named "Point" this stores "Point?", which getSerialName returns.
        this.serialName = Intrinsics.stringPlus(original.getSerialName(), "?");
        this.elementNames = Platform_commonKt.cachedSerialNames(original);
    }

    @Override
    public Set getSerialNames() {
        return this.elementNames;
    }

    @Override
    public boolean isNullable() {
        return true;
    }

    @Override
    public int getElementIndex(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return this.original.getElementIndex(name);
    }

    @Override
    public int getElementsCount() {
        return this.original.getElementsCount();
    }

    @Override
    public String getElementName(int index) {
        return this.original.getElementName(index);
    }

    public final SerialDescriptor getOriginal() {
        return this.original;
    }

    @Override
    public SerialKind getKind() {
        return this.original.getKind();
    }

    @Override
    public String getSerialName() {
        return this.serialName;
    }

    @Override
    public boolean isElementOptional(int index) {
        return this.original.isElementOptional(index);
    }

    @Override
    public boolean isInline() {
        return this.original.isInline();
    }

    @Override
    public String toString() {
        // Built from the original's toString, not from serialName, so this text can differ from
        // getSerialName.
        return this.original + "?";
    }

    @Override
    public List getElementAnnotations(int index) {
        return this.original.getElementAnnotations(index);
    }

    @Override
    public SerialDescriptor getElementDescriptor(int index) {
        return this.original.getElementDescriptor(index);
    }

    @Override
    public List getAnnotations() {
        return this.original.getAnnotations();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Because of this instanceof check, a wrapper never equals its unwrapped original, even
        // though both share the same elements.
        if (!(other instanceof NullableSerialDescriptor)) {
            return false;
        }
        return Intrinsics.areEqual(this.original, ((NullableSerialDescriptor) other).original);
    }

    @Override
    public int hashCode() {
        // The hash comes from the original alone, matching equals, which compares only originals;
        // an original hashing to 2 gives 62 here.
        return this.original.hashCode() * 31;
    }
}
