/*
 * Observer callback that rebinds a ConstraintLayout: each new ZPlatformViewData goes, with the
 * item and action host fixed at construction, to ViewGroupBinder.bindViewGroup.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItem;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Rebinds a layout from observed data using the given item and action host. */
public final class LayoutDataBinder extends Lambda<Unit> implements Function1<ZPlatformViewData, Unit> {
    public final ConstraintLayout layout;
    public final ZPItem item;
    public final ClassicScreen actionHost;

    public LayoutDataBinder(
            ConstraintLayout layout,
            ZPItem item,
            ClassicScreen actionHost
    ) {
        super(1);
        this.layout = layout;
        this.item = item;
        this.actionHost = actionHost;
    }

    @Override
    public Unit invoke(ZPlatformViewData viewData) {
        // No state is kept between calls; the layout is rebound from the latest data only, with
        // the same item and host each time.
        ViewGroupBinder.bindViewGroup(layout, viewData, item, actionHost);
        return Unit.INSTANCE;
    }
}
