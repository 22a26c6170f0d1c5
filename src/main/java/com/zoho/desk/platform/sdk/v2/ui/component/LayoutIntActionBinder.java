/*
 * Integer-keyed counterpart of the String layout binder: each emitted number re-applies group
 * styling to a ConstraintLayout from the item, screen context and view data captured at
 * construction.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ZPViewData;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentStyleKt;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LayoutIntActionBinder extends Lambda implements Function1 {

    public final ConstraintLayout layout;
    public final ZPlatformUIProto.ZPItem item;
    public final ScreenComponentContext componentData;
    public final ZPViewData dataSource;

    @Override
    public Object invoke(Object num) {
        // The emitted number only triggers the restyle and is never passed on. A non-Integer
        // argument fails with ClassCastException first.
        Integer it = (Integer) num;
        ComponentStyleKt.applyGroupStyle(layout, item, componentData, dataSource);
        return Unit.INSTANCE;
    }

    /**
     * Nothing here is reassigned later, so repeated calls always style the same layout.
     */
    public LayoutIntActionBinder(ConstraintLayout layout, ZPlatformUIProto.ZPItem item, ScreenComponentContext componentData, ZPViewData dataSource) {
        super(1);
        this.layout = layout;
        this.item = item;
        this.componentData = componentData;
        this.dataSource = dataSource;
    }
}
