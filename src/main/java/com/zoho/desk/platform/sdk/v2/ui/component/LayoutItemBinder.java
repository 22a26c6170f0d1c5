/*
 * Callback that re-applies the group style to a linear layout when given a string; the string is
 * ignored, and the layout, item, screen context and view data captured at construction are passed
 * on every call.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import android.widget.LinearLayout;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ZPViewData;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentStyleKt;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LayoutItemBinder extends Lambda<Unit> implements Function1<String, Unit> {
    public final ZPViewData dataInfo;
    public final LinearLayout layout;
    public final ZPlatformUIProto.ZPItem item;
    public final ScreenComponentContext viewState;

    public LayoutItemBinder(LinearLayout linearLayout, ZPlatformUIProto.ZPItem zPItem, ScreenComponentContext screenComponentContext, ZPViewData zPViewData) {
        // Arity 1 for Kotlin's Lambda base, matching Function1's one argument.
        super(1);
        this.layout = linearLayout;
        this.item = zPItem;
        this.viewState = screenComponentContext;
        this.dataInfo = zPViewData;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(String it) {
        // Null or empty strings do not change the outcome, since the argument is not read.
        ComponentStyleKt.applyGroupStyle(this.layout, this.item, this.viewState, this.dataInfo);
        return Unit.INSTANCE;
    }
}
