/*
 * Screen context that extends ComponentContext, which receives the provider, fragment manager and
 * lifecycle, and holds the screen's callbacks and bridges itself. The second constructor follows
 * Kotlin's default-argument convention: set bits in its mask replace chosen arguments with null
 * before it delegates to the primary constructor. copy builds a new instance field by field,
 * taking each value from the source screen or from its own arguments according to the mask bits.
 * getOnEvent exposes only the event callback.
 */
package com.zoho.desk.platform.sdk.ui.classic;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge;
import com.zoho.desk.platform.binder.core.action.ZPlatformUtilityBridge;
import com.zoho.desk.platform.sdk.provider.ScreenManager;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ClassicScreen extends ComponentContext {
    /**
     * Public and non-final, so any callback or bridge can be swapped after construction; the
     * primary constructor stores values unchecked, so each may be null.
     */
    public Function2 onSubmit;
    public Function2 onCancel;
    public Function1 onSelect;
    public ZPlatformUtilityBridge bridge;
    public ZPlatformInputActionBridge inputActionBridge;
    public Function0 onClose;
    public Function2 onResult;
    public Function1 onPick;
    public Function1 onChange;
    public Function0 onRefresh;
    public Function1 onError;
    public Function2 onEvent;

    public ClassicScreen(ScreenManager appDataProvider, Function2 onSubmit, Function2 onCancel, Function1 onSelect,
            ZPlatformUtilityBridge bridge, ZPlatformInputActionBridge inputActionBridge, Function0 onClose,
            Function2 onResult, Function1 onPick, Function1 onChange, Function0 onRefresh, Function1 onError,
            FragmentManager fragmentManager, Lifecycle lifecycle, Function2 onEvent) {
        super(appDataProvider, fragmentManager, lifecycle);
        this.onSubmit = onSubmit;
        this.onCancel = onCancel;
        this.onSelect = onSelect;
        this.bridge = bridge;
        this.inputActionBridge = inputActionBridge;
        this.onClose = onClose;
        this.onResult = onResult;
        this.onPick = onPick;
        this.onChange = onChange;
        this.onRefresh = onRefresh;
        this.onError = onError;
        this.onEvent = onEvent;
    }

    public ClassicScreen(ScreenManager appDataProvider, Function2 onSubmit, Function2 onCancel, Function1 onSelect,
            ZPlatformUtilityBridge bridge, ZPlatformInputActionBridge inputActionBridge, Function0 onClose,
            Function2 onResult, Function1 onPick, Function1 onChange, Function0 onRefresh, Function1 onError,
            FragmentManager fragmentManager, Lifecycle lifecycle, Function2 onEvent, int defaultsMask) {
        // Only bits 0x2 onSubmit, 0x4 onCancel, 0x20 inputActionBridge, 0x40 onClose, 0x80
        // onResult, 0x100 onPick and 0x200 onChange are read; other bits have no effect. For
        // example, mask 0x42 nulls onSubmit and onClose and passes everything else through.
        this(appDataProvider, (defaultsMask & 2) != 0 ? null : onSubmit, (defaultsMask & 4) != 0 ? null : onCancel,
                onSelect, bridge,
                (defaultsMask & 0x20) != 0 ? null : inputActionBridge, (defaultsMask & 0x40) != 0 ? null : onClose,
                (defaultsMask & 0x80) != 0 ? null : onResult, (defaultsMask & 0x100) != 0 ? null : onPick,
                (defaultsMask & 0x200) != 0 ? null : onChange, onRefresh, onError, fragmentManager, lifecycle, onEvent);
    }

    // Each set bit in the mask keeps the source screen's value for that argument
    public static ClassicScreen copy(ClassicScreen screen, ScreenManager appDataProvider, Function2 onSubmit,
            Function2 onCancel, Function1 onSelect, ZPlatformUtilityBridge bridge,
            ZPlatformInputActionBridge inputActionBridge, Function0 onClose, Function2 onResult, Function1 onPick,
            Function1 onChange, Function0 onRefresh, Function1 onError, FragmentManager fragmentManager,
            Lifecycle lifecycle, Function2 onEvent, int mask) {
        ScreenManager provider;
        // Bits follow argument order from 0x1 for the provider up to 0x4000 for onEvent. For
        // example, mask 0x4001 keeps the source's provider and onEvent and takes the other
        // thirteen values from the arguments.
        if ((mask & 1) != 0) {
            provider = screen.appDataProvider;
        } else {
            provider = appDataProvider;
        }
        Function2 newOnSubmit = (mask & 2) != 0 ? screen.onSubmit : onSubmit;
        Function2 newOnCancel = (mask & 4) != 0 ? screen.onCancel : onCancel;
        Function1 newOnSelect = (mask & 8) != 0 ? screen.onSelect : onSelect;
        ZPlatformUtilityBridge newBridge = (mask & 0x10) != 0 ? screen.bridge : bridge;
        ZPlatformInputActionBridge newInputActionBridge = (mask & 0x20) != 0 ? screen.inputActionBridge : inputActionBridge;
        Function0 newOnClose = (mask & 0x40) != 0 ? screen.onClose : onClose;
        Function2 newOnResult = (mask & 0x80) != 0 ? screen.onResult : onResult;
        Function1 newOnPick = (mask & 0x100) != 0 ? screen.onPick : onPick;
        Function1 newOnChange = (mask & 0x200) != 0 ? screen.onChange : onChange;
        Function0 newOnRefresh = (mask & 0x400) != 0 ? screen.onRefresh : onRefresh;
        Function1 newOnError = (mask & 0x800) != 0 ? screen.onError : onError;
        // The fragment manager and lifecycle are read from fields inherited from ComponentContext,
        // the same ones the primary constructor passes to super.
        FragmentManager newFragmentManager = (mask & 0x1000) != 0 ? screen.fragmentManager : fragmentManager;
        Lifecycle newLifecycle = (mask & 0x2000) != 0 ? screen.lifecycle : lifecycle;
        Function2 newOnEvent = (mask & 0x4000) != 0 ? screen.onEvent : onEvent;
        return new ClassicScreen(provider, newOnSubmit, newOnCancel, newOnSelect, newBridge, newInputActionBridge,
                newOnClose, newOnResult, newOnPick, newOnChange, newOnRefresh, newOnError, newFragmentManager,
                newLifecycle, newOnEvent);
    }

    public final Function2 getOnEvent() {
        return onEvent;
    }
}
