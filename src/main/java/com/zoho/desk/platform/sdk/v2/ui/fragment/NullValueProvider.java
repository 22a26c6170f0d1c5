/*
 * A stateless zero-argument function whose invoke always yields null; callers share the one
 * INSTANCE instead of creating new objects.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class NullValueProvider extends Lambda implements Function0 {
    public static final NullValueProvider INSTANCE = new NullValueProvider();

    public NullValueProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return null;
    }
}
