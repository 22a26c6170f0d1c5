/*
 * Callback that re-runs the text style step for a text view when handed a string; the string is
 * not read, and the captured text view, item, screen context and view data are passed on each
 * call.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import android.widget.TextView;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ZPViewData;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentStyleKt;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextViewItemBinder extends Lambda<Unit> implements Function1<String, Unit> {
    public final ZPViewData dataInfo;
    public final ZPlatformUIProto.ZPItem item;
    public final ScreenComponentContext viewState;
    public final TextView view;

    public TextViewItemBinder(TextView textView, ZPlatformUIProto.ZPItem zPItem, ScreenComponentContext screenComponentContext, ZPViewData zPViewData) {
        // Arity 1 for Kotlin's Lambda base, matching Function1's one argument.
        super(1);
        this.view = textView;
        this.item = zPItem;
        this.viewState = screenComponentContext;
        this.dataInfo = zPViewData;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(String it) {
        // Null or empty strings give the same call, since only captured values are passed.
        ComponentStyleKt.applyTextStyle(this.view, this.item, this.viewState, this.dataInfo);
        return Unit.INSTANCE;
    }
}
