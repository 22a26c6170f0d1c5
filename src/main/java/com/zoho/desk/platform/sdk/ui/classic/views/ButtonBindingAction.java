/*
 * Callback that rebinds a button's text whenever it receives new view data. It passes the button,
 * its layout item and the screen to TextViewBinder.bindText.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import android.widget.Button;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItem;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ButtonBindingAction extends Lambda implements Function1 {
    public final Button button;
    public final ZPItem viewItem;
    public final ClassicScreen componentListener;

    public ButtonBindingAction(Button button, ZPItem item, ClassicScreen classicScreen) {
        super(1);
        this.button = button;
        this.viewItem = item;
        this.componentListener = classicScreen;
    }

    @Override
    public Object invoke(Object o) {
        // The argument is cast without a check: anything other than ZPlatformViewData or null
        // throws ClassCastException. Unit is returned to satisfy Function1.
        ZPlatformViewData uiLatestData = (ZPlatformViewData) o;
        TextViewBinder.bindText(this.button, uiLatestData, this.viewItem, this.componentListener);
        return Unit.INSTANCE;
    }
}
