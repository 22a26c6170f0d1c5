/*
 * Callback that re-runs the text style step for a button when handed a string; the string is
 * ignored, and the captured button, item, screen context and view data are passed on each call.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import android.widget.Button;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ZPViewData;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentStyleKt;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ButtonItemBinder extends Lambda<Unit> implements Function1<String, Unit> {
    public final Button button;
    public final ZPViewData dataInfo;
    public final ZPlatformUIProto.ZPItem item;
    public final ScreenComponentContext viewState;

    public ButtonItemBinder(Button button, ZPlatformUIProto.ZPItem zPItem, ScreenComponentContext screenComponentContext, ZPViewData zPViewData) {
        // Arity 1 for Kotlin's Lambda base, matching Function1's one argument.
        super(1);
        this.button = button;
        this.item = zPItem;
        this.viewState = screenComponentContext;
        this.dataInfo = zPViewData;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(String it) {
        // Whatever string arrives, the inputs here stay the same four captured values.
        ComponentStyleKt.applyTextStyle(this.button, this.item, this.viewState, this.dataInfo);
        return Unit.INSTANCE;
    }
}
