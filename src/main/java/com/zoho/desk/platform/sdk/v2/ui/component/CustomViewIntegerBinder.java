/*
 * Single-argument Kotlin function object that reapplies ComponentStyleKt.applyScrollEdgeStyle to a
 * KeyboardScrollView using the item, screen context and view data captured at construction. The
 * value passed to invoke is never read, so every call restyles from the captured state alone.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ZPViewData;
import com.zoho.desk.platform.sdk.ui.classic.customviews.KeyboardScrollView;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentStyleKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CustomViewIntegerBinder extends Lambda implements Function1 {
    public final KeyboardScrollView customView;
    public final ZPlatformUIProto.ZPItem item;
    public final ScreenComponentContext util;
    public final ZPViewData dataItem;

    public CustomViewIntegerBinder(KeyboardScrollView customView, ZPlatformUIProto.ZPItem item, ScreenComponentContext util,
            ZPViewData dataItem) {
        // Arity 1 tells the Kotlin Lambda base class that this function takes one parameter.
        super(1);
        this.customView = customView;
        this.item = item;
        this.util = util;
        this.dataItem = dataItem;
    }

    @Override
    public Object invoke(Object it) {
        // The argument is ignored; the result depends only on the four captured fields, so later
        // changes inside dataItem show up on the next call.
        ComponentStyleKt.applyScrollEdgeStyle(customView, item, util, dataItem);
        return Unit.INSTANCE;
    }
}
