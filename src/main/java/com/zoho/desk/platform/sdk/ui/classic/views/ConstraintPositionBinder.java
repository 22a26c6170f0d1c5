/*
 * Places a component inside a constraint layout: each call takes a ZPItem and passes the held
 * layout, an int taken from the item's key and the position in its size attribute to
 * ViewLayoutUtils.applyConstraints.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItem;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Binds a component's position within a constraint layout. */
public final class ConstraintPositionBinder extends Lambda<Unit> implements Function1<ZPItem, Unit> {
    public final ConstraintLayout layout;

    public ConstraintPositionBinder(ConstraintLayout layout) {
        super(1);
        this.layout = layout;
    }

    @Override
    public Unit invoke(ZPItem it) {
        ZPItem component = it;
        Intrinsics.checkNotNullParameter(component, "component");
        // The int is the key's hashCode, so items with equal keys always map to the same value.
        ViewLayoutUtils.applyConstraints(this.layout, component.getKey().hashCode(), component.getItemSizeAttribute().getPosition());
        return Unit.INSTANCE;
    }
}
