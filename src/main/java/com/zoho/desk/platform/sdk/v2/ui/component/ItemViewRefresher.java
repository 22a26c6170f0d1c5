/*
 * Callback that re-applies the view style to a view and a linear layout whenever it receives an
 * integer; the integer is not read, so each call passes the same view, layout, item, screen
 * context and view data captured at construction.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import android.view.View;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ZPViewData;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentStyleKt;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemViewRefresher extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final ZPViewData dataInfo;
    public final ZPlatformUIProto.ZPItem item;
    public final LinearLayout layout;
    public final ScreenComponentContext viewState;
    public final View view;

    public ItemViewRefresher(View view, LinearLayout linearLayout, ZPlatformUIProto.ZPItem zPItem, ScreenComponentContext screenComponentContext, ZPViewData zPViewData) {
        // Arity 1 for Kotlin's Lambda base, matching Function1's single argument.
        super(1);
        this.view = view;
        this.layout = linearLayout;
        this.item = zPItem;
        this.viewState = screenComponentContext;
        this.dataInfo = zPViewData;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Integer num) {
        // A null Integer is fine here because the argument is never unboxed.
        ComponentStyleKt.applyViewStyle(this.view, this.layout, this.item, this.viewState, this.dataInfo);
        return Unit.INSTANCE;
    }
}
