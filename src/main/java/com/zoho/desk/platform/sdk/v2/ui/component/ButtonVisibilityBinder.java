package com.zoho.desk.platform.sdk.v2.ui.component;

import android.view.View;
import android.widget.Button;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ButtonVisibilityBinder extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final Button button;

    public ButtonVisibilityBinder(Button button) {
        super(1);
        this.button = button;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Boolean bool) {
        // True shows the button. False uses GONE, which frees its space. A null
        // Boolean throws.
        this.button.setVisibility(bool.booleanValue() ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
