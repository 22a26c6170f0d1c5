/*
 * Binds a ViewGroup to view data by letting applyConditionalStyle pick the item's style for that
 * data. It then passes that style, with the group, item, screen and data, to applyGroupItem.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;
import com.zoho.desk.platform.sdk.ui.classic.ClassicViewsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewGroupBinder {
    /**
     * The view group and item must be non-null, while the data and screen may be null and are
     * passed on unchecked.
     */
    public static final void bindViewGroup(ViewGroup viewGroup, ZPlatformViewData data, ZPlatformUIProto.ZPItem item, ClassicScreen context) {
        Intrinsics.checkNotNullParameter(viewGroup, "<this>");
        Intrinsics.checkNotNullParameter(item, "item");
        ClassicViewsKt.applyConditionalStyle(item, context, data, new Function1<ZPlatformUIProto.ZPItemStyle, Unit>() {
            @Override
            public Unit invoke(ZPlatformUIProto.ZPItemStyle style) {
                Intrinsics.checkNotNullParameter(style, "style");
                // All group styling and data application happens inside applyGroupItem; this
                // callback only forwards the chosen style.
                ClassicViewsKt.applyGroupItem(viewGroup, item, context, style, data);
                return Unit.INSTANCE;
            }
        });
    }
}
