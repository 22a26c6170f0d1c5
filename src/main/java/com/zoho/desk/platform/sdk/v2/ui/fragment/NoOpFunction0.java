package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.jvm.functions.Function0;

/** A pass-data callback that hands on nothing: the v2 screen passes its data through its binder. */
public final class NoOpFunction0 implements Function0<Object> {
    public static final NoOpFunction0 INSTANCE = new NoOpFunction0();

    @Override
    public Object invoke() {
        return null;
    }
}
