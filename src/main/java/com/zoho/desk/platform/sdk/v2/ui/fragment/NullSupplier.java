package com.zoho.desk.platform.sdk.v2.ui.fragment;

import com.valvirio.android.ArityLambda;

import kotlin.jvm.functions.Function0;

/**
 * Same behavior: a stateless shared function that always yields null.
 */
public final class NullSupplier extends ArityLambda implements Function0 {
    public static final NullSupplier INSTANCE = new NullSupplier();

    public NullSupplier() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return null;
    }
}
