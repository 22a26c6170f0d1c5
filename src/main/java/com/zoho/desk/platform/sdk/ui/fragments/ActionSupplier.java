/*
 * Zero-argument function that, on each invoke, returns what BaseScreenFragment.collectPassedData
 * gathers from the fragment at that moment, not at construction.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ActionSupplier extends Lambda implements Function0 {
    public final BaseScreenFragment fragment;

    public ActionSupplier(BaseScreenFragment baseScreenFragment) {
        super(0);
        this.fragment = baseScreenFragment;
    }

    @Override
    public Object invoke() {
        return BaseScreenFragment.collectPassedData(this.fragment);
    }
}
