/*
 * Places one child item inside a ConstraintLayout by applying its position attributes to the view
 * whose id matches the child. The instance acts as a one-argument Kotlin function, so a caller can
 * pass it along and invoke it once for each child item.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConstraintChildBinder extends Lambda implements Function1 {

    public final ConstraintLayout layout;

    @Override
    public Object invoke(Object childItem) {
        ZPlatformUIProto.ZPItem item = (ZPlatformUIProto.ZPItem) childItem;
        Intrinsics.checkNotNullParameter(item, "childItem");
        ConstraintLayout constraintLayout = layout;
        // The view id is rebuilt as the hash code of the child's key. The view must have been
        // given its id the same way, as the linear layout generator does, or the constraints
        // target no view.
        int hashCode = item.getKey().hashCode();
        ViewLayoutUtils.applyConstraints(constraintLayout, hashCode, item.getItemSizeAttribute().getPosition());
        return Unit.INSTANCE;
    }

    public ConstraintChildBinder(ConstraintLayout layout) {
        super(1);
        this.layout = layout;
    }
}
