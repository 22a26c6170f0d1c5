/*
 * Kotlin property reference to f's internalReason, which it reads through b(). It serves as a
 * mapping function that turns each element into its boxed integer reason.
 */
package com.instabug.commons.diagnostics;

import kotlin.jvm.internal.PropertyReference1Impl;
import com.instabug.commons.f;

final class InternalReasonGetter extends PropertyReference1Impl {
    public static final InternalReasonGetter INSTANCE = new InternalReasonGetter();

    @Override
    public Object get(Object obj) {
        // The argument must be an f; anything else throws ClassCastException.
        return Integer.valueOf(((f) obj).b());
    }

    public InternalReasonGetter() {
        super(f.class, "internalReason", "getInternalReason()I", 0);
    }
}
