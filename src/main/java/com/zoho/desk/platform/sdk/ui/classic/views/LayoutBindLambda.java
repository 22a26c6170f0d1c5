/*
 * Holds a LinearLayout, its item and screen. On each invocation with view data it delegates to
 * ViewGroupBinder.bindViewGroup, which styles the layout from the item's conditional style.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import android.widget.LinearLayout;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LayoutBindLambda extends Lambda<Unit> implements Function1<ZPlatformViewData, Unit> {
    public final ClassicScreen $context;
    public final ZPlatformUIProto.ZPItem $item;
    public final LinearLayout $layout;

    public LayoutBindLambda(LinearLayout linearLayout, ZPlatformUIProto.ZPItem zPItem, ClassicScreen classicScreen) {
        super(1);
        this.$layout = linearLayout;
        this.$item = zPItem;
        this.$context = classicScreen;
    }

    @Override
    public Unit invoke(ZPlatformViewData data) {
        // No rebuild happens here. Children already in the layout stay as they are, and only the
        // group's style and data are refreshed.
        ViewGroupBinder.bindViewGroup(this.$layout, data, this.$item, this.$context);
        return Unit.INSTANCE;
    }
}
