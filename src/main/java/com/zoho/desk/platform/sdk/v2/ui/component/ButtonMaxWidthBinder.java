/*
 * Callback that sets a button's maximum width from a number handed to it.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import android.widget.Button;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ButtonMaxWidthBinder extends Lambda<Unit> implements Function1<Number, Unit> {
    public final Button button;

    public ButtonMaxWidthBinder(Button button) {
        super(1);
        this.button = button;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Number num) {
        // Fractional values are cut by intValue, so 120.7 becomes 120; a null number throws.
        this.button.setMaxWidth(num.intValue());
        return Unit.INSTANCE;
    }
}
