package com.zoho.desk.platform.sdk.v2.ui.fragment;

import com.valvirio.android.ArityLambda;

import kotlin.jvm.functions.Function0;

/**
 * A shared instance that returns null on every call and holds no state.
 */
public final class NullValueProvider extends ArityLambda implements Function0 {
    public static final NullValueProvider INSTANCE = new NullValueProvider();

    public NullValueProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return null;
    }
}
