/*
 * Extends the base component context with what a rendered screen hands to its components: the
 * screen definition, a coroutine scope, the view-data and perform functions, an arguments bundle,
 * and empty, error, action and system-event callbacks. Only the scope, the view-data function and
 * the perform function are required; the others may be null. Two mask-driven helpers build
 * instances: one replaces chosen optional arguments with null, the other copies an existing
 * context while overriding chosen fields. The screen field is the only one that can be reassigned
 * after construction.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.util;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleCoroutineScope;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.provider.ScreenManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenComponentContext extends ComponentContext {
    /**
     * Left non-final, so a screen can be attached after the context is built, for instance when it
     * was created with null.
     */
    public ZPlatformUIProto.ZPScreen screen;
    public final LifecycleCoroutineScope lifecycleScope;
    public final Function1 getViewData;
    /** The same function as getViewData, under the name the view generators read. */
    public final Function1 viewDataProvider;
    public final Function1 proceedDoPerform;
    public final Bundle bundle;
    public final Function0 onEmpty;
    public final Function0 onError;
    public final Function1 onAction;
    public final Function2 onSystemEvent;

    public ScreenComponentContext(ScreenManager appDataProvider, ZPlatformUIProto.ZPScreen screen,
            LifecycleCoroutineScope lifecycleScope, Function1 getViewData, Function1 proceedDoPerform, Bundle bundle,
            Function0 onEmpty, Function0 onError, FragmentManager fragmentManager, Lifecycle lifecycle,
            Function1 onAction, Function2 onSystemEvent) {
        super(appDataProvider, fragmentManager, lifecycle);
        // The required functions are checked after the super call, which has already rejected a
        // null provider; every other argument may be null.
        Intrinsics.checkNotNullParameter(lifecycleScope, "lifecycleScope");
        Intrinsics.checkNotNullParameter(getViewData, "getViewData");
        Intrinsics.checkNotNullParameter(proceedDoPerform, "proceedDoPerform");
        this.screen = screen;
        this.lifecycleScope = lifecycleScope;
        this.getViewData = getViewData;
        this.viewDataProvider = getViewData;
        this.proceedDoPerform = proceedDoPerform;
        this.bundle = bundle;
        this.onEmpty = onEmpty;
        this.onError = onError;
        this.onAction = onAction;
        this.onSystemEvent = onSystemEvent;
    }

    // Copies the given context; every bit set in mask takes that value from the original.
    public static ScreenComponentContext copy$default(ScreenComponentContext original, ScreenManager appDataProvider,
            ZPlatformUIProto.ZPScreen screen, LifecycleCoroutineScope lifecycleScope, Function1 getViewData,
            Function1 proceedDoPerform, Bundle bundle, Function0 onEmpty, Function0 onError,
            FragmentManager fragmentManager, Lifecycle lifecycle, Function1 onAction, Function2 onSystemEvent,
            int mask) {
        // Bits follow parameter order: 1 appDataProvider, 2 screen, 4 lifecycleScope, 8
        // getViewData, 0x10 proceedDoPerform, 0x20 bundle, 0x40 onEmpty, 0x80 onError, 0x100
        // fragmentManager, 0x200 lifecycle, 0x400 onAction, 0x800 onSystemEvent. For example, mask
        // 0xFFD takes every field from the original except screen, which uses the value passed.
        if ((mask & 1) != 0) {
            appDataProvider = original.appDataProvider;
        }
        if ((mask & 2) != 0) {
            screen = original.screen;
        }
        if ((mask & 4) != 0) {
            lifecycleScope = original.lifecycleScope;
        }
        if ((mask & 8) != 0) {
            getViewData = original.getViewData;
        }
        if ((mask & 0x10) != 0) {
            proceedDoPerform = original.proceedDoPerform;
        }
        if ((mask & 0x20) != 0) {
            bundle = original.bundle;
        }
        if ((mask & 0x40) != 0) {
            onEmpty = original.onEmpty;
        }
        if ((mask & 0x80) != 0) {
            onError = original.onError;
        }
        if ((mask & 0x100) != 0) {
            fragmentManager = original.fragmentManager;
        }
        if ((mask & 0x200) != 0) {
            lifecycle = original.lifecycle;
        }
        if ((mask & 0x400) != 0) {
            onAction = original.onAction;
        }
        if ((mask & 0x800) != 0) {
            onSystemEvent = original.onSystemEvent;
        }
        // The checks run after the mask is applied, so a null passed for a required field is
        // accepted when its bit pulls the original value.
        Intrinsics.checkNotNullParameter(appDataProvider, "appDataProvider");
        Intrinsics.checkNotNullParameter(lifecycleScope, "lifecycleScope");
        Intrinsics.checkNotNullParameter(getViewData, "getViewData");
        Intrinsics.checkNotNullParameter(proceedDoPerform, "proceedDoPerform");
        // viewDataProvider is not copied separately; the constructor derives it again from
        // getViewData.
        return new ScreenComponentContext(appDataProvider, screen, lifecycleScope, getViewData, proceedDoPerform,
                bundle, onEmpty, onError, fragmentManager, lifecycle, onAction, onSystemEvent);
    }

    // Every bit set in mask replaces that optional argument with null.
    public ScreenComponentContext(ScreenManager appDataProvider, ZPlatformUIProto.ZPScreen screen,
            LifecycleCoroutineScope lifecycleScope, Function1 getViewData, Function1 proceedDoPerform, Bundle bundle,
            Function0 onEmpty, Function0 onError, FragmentManager fragmentManager, Lifecycle lifecycle,
            Function1 onAction, Function2 onSystemEvent, int mask) {
        // Only the optional parameters have bits here, and bits 1, 4, 8 and 0x10 are ignored, so
        // the required arguments always reach the null checks. For example, mask 3872 is 0xF20:
        // bundle, fragmentManager, lifecycle, onAction and onSystemEvent become null, while
        // screen, onEmpty and onError keep the values given.
        this(appDataProvider, (mask & 2) != 0 ? null : screen, lifecycleScope, getViewData, proceedDoPerform,
                (mask & 0x20) != 0 ? null : bundle, (mask & 0x40) != 0 ? null : onEmpty,
                (mask & 0x80) != 0 ? null : onError, (mask & 0x100) != 0 ? null : fragmentManager,
                (mask & 0x200) != 0 ? null : lifecycle, (mask & 0x400) != 0 ? null : onAction,
                (mask & 0x800) != 0 ? null : onSystemEvent);
    }

    public final Function0 getOnEmpty() {
        return onEmpty;
    }

    public final Function1 getGetViewData() {
        return getViewData;
    }
}
