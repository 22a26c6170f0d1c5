/*
 * One-argument callback that adds each non-null list data bridge it receives to the fragment's
 * listDataBridges collection and ignores null input.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.ZPlatformListDataBridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DataBridgeRegistrar extends Lambda implements Function1 {
    public final BaseScreenFragment fragment;

    public DataBridgeRegistrar(BaseScreenFragment baseScreenFragment) {
        super(1);
        this.fragment = baseScreenFragment;
    }

    @Override
    public Object invoke(Object obj) {
        ZPlatformListDataBridge zPlatformListDataBridge = (ZPlatformListDataBridge) obj;
        if (zPlatformListDataBridge != null) {
            // Nothing here checks for repeats; whether a bridge added twice is kept twice depends
            // on the type of listDataBridges.
            this.fragment.listDataBridges.add(zPlatformListDataBridge);
        }
        return Unit.INSTANCE;
    }
}
