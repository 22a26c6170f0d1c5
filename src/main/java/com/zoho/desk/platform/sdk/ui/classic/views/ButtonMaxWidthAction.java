/*
 * One-argument callback that sets a button's maximum width from a number.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import android.widget.Button;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ButtonMaxWidthAction extends Lambda implements Function1 {
    public final Button button;

    public ButtonMaxWidthAction(Button button) {
        super(1);
        this.button = button;
    }

    @Override
    public Object invoke(Object o) {
        // Any Number is accepted and truncated by intValue, e.g. 120.7 becomes 120, before going
        // to setMaxWidth, which takes pixels.
        int it = ((Number) o).intValue();
        this.button.setMaxWidth(it);
        return Unit.INSTANCE;
    }
}
