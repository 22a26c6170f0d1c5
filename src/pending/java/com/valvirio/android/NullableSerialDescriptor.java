package com.valvirio.android;

import java.util.List;
import java.util.Set;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Wraps a descriptor, appending "?" to its serial name; b() is always true, and everything else
 * delegates to the original.
 */
public final class NullableSerialDescriptor implements SerialDescriptor, NamesCache {

    public final SerialDescriptor original;

    public final String serialName;

    public final Set elementNames;

    public NullableSerialDescriptor(SerialDescriptor original) {
        Checks.requireParameter(original, "original");
        this.original = original;
        this.serialName = Checks.concat(original.h(), "?");
        this.elementNames = DescriptorNames.of(original);
    }

    @Override
    public Set getNames() {
        return this.elementNames;
    }

    @Override
    public boolean b() {
        return true;
    }

    @Override
    public int c(String name) {
        Checks.requireParameter(name, "name");
        return this.original.c(name);
    }

    @Override
    public int d() {
        return this.original.d();
    }

    @Override
    public String e(int index) {
        return this.original.e(index);
    }

    public final SerialDescriptor getOriginal() {
        return this.original;
    }

    @Override
    public DescriptorKind getKind() {
        return this.original.getKind();
    }

    @Override
    public String h() {
        return this.serialName;
    }

    @Override
    public boolean i(int index) {
        return this.original.i(index);
    }

    @Override
    public boolean isInline() {
        return this.original.isInline();
    }

    @Override
    public String toString() {
        // Uses the original's toString, which need not equal its serial name.
        return this.original + "?";
    }

    @Override
    public List f(int index) {
        return this.original.f(index);
    }

    @Override
    public SerialDescriptor g(int index) {
        return this.original.g(index);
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
        if (!(other instanceof NullableSerialDescriptor)) {
            return false;
        }
        // Equality and hash depend only on the wrapped original; multiplying by 31 makes the hash
        // usually differ from the original's own.
        return Checks.areEqual(this.original, ((NullableSerialDescriptor) other).original);
    }

    @Override
    public int hashCode() {
        return this.original.hashCode() * 31;
    }
}
