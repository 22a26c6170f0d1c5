/*
 * Binds one child view inside a LinearLayout when new view data arrives. It resolves the item's
 * conditional style for that data and hands the chosen style to a SeparatorBinderLambda, which
 * styles the child and applies the data to the layout.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import android.view.View;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;
import com.zoho.desk.platform.sdk.ui.classic.ClassicViewsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LayoutChildBindLambda extends Lambda<Unit> implements Function1<ZPlatformViewData, Unit> {
    public final View $child;
    public final ClassicScreen $context;
    public final ZPlatformUIProto.ZPItem $item;
    public final LinearLayout $this_layout;

    /**
     * The constructor takes the layout first and the child last; the matching fields are
     * $this_layout and $child.
     */
    public LayoutChildBindLambda(LinearLayout linearLayout, ZPlatformUIProto.ZPItem zPItem, ClassicScreen classicScreen, View view) {
        super(1);
        this.$this_layout = linearLayout;
        this.$item = zPItem;
        this.$context = classicScreen;
        this.$child = view;
    }

    @Override
    public Unit invoke(ZPlatformViewData data) {
        LinearLayout linearLayout = this.$this_layout;
        ZPlatformUIProto.ZPItem item = this.$item;
        ClassicScreen classicScreen = this.$context;
        View view = this.$child;
        // The layout, item and child must be non-null; the screen and data may be null.
        Intrinsics.checkNotNullParameter(linearLayout, "<this>");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(view, "child");
        // The child is passed to SeparatorBinderLambda as the view and the layout as the parent,
        // so data lands on the layout even when the child is only styled.
        ClassicViewsKt.applyConditionalStyle(item, classicScreen, data, new SeparatorBinderLambda(view, linearLayout, item, classicScreen, data));
        return Unit.INSTANCE;
    }
}
