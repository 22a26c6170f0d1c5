/*
 * Adds list data bridges to the owning fragment's listDataBridges whenever it is invoked as a
 * one-argument function, dropping null bridges.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.ZPlatformListDataBridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ListDataBridgeRegistrar extends Lambda<Unit> implements Function1<ZPlatformListDataBridge, Unit> {
    public final BaseScreenFragment fragment;

    public ListDataBridgeRegistrar(BaseScreenFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(ZPlatformListDataBridge zPlatformListDataBridge) {
        // The work is done in addBridge, which can also be called directly; invoke only wraps it
        // and returns Unit.
        addBridge(zPlatformListDataBridge);
        return Unit.INSTANCE;
    }

    public final void addBridge(ZPlatformListDataBridge zPlatformListDataBridge) {
        if (zPlatformListDataBridge != null) {
            this.fragment.listDataBridges.add(zPlatformListDataBridge);
        }
    }
}
