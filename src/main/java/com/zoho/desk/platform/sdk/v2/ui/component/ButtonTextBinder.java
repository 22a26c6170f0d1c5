/*
 * Callback that sets a button's text from a data value.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import android.widget.Button;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPDataItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ButtonTextBinder extends Lambda<Unit> implements Function1<ZPDataItem.ZPDataValue, Unit> {
    public final Button button;

    public ButtonTextBinder(Button button) {
        super(1);
        this.button = button;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(ZPDataItem.ZPDataValue zPDataValue) {
        // A null data value sets null text instead of throwing; otherwise the value's data string
        // is shown.
        this.button.setText(zPDataValue != null ? zPDataValue.getData() : null);
        return Unit.INSTANCE;
    }
}
