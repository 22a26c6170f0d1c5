/*
 * Relays a focus change from an input component to the host screen's input action bridge, packaged
 * as a one-argument Kotlin function that receives the new focus state. Each call sends the
 * component id captured at construction, the item's current key and that state.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FocusChangeListener extends Lambda implements Function1 {
    public final ClassicScreen host;
    public final String componentId;
    public final ZPlatformUIProto.ZPItem item;

    public FocusChangeListener(ClassicScreen host, String componentId, ZPlatformUIProto.ZPItem item) {
        super(1);
        this.host = host;
        this.componentId = componentId;
        this.item = item;
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be a non-null Boolean, since a null would fail when unboxed.
        boolean isFocused = (Boolean) o;
        ClassicScreen host = this.host;
        // A missing host or bridge drops the event silently, and Unit is still returned.
        if (host != null) {
            ZPlatformInputActionBridge inputActionBridge = host.inputActionBridge;
            if (inputActionBridge != null) {
                inputActionBridge.onFocusChange(componentId, item.getKey(), isFocused);
            }
        }
        return Unit.INSTANCE;
    }
}
