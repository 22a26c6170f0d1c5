/*
 * Writes the data of each emitted value into a TextView.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import android.widget.TextView;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPDataItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextValueBinder extends Lambda implements Function1 {

    public final TextView textView;

    @Override
    public Object invoke(Object data) {
        ZPDataItem.ZPDataValue zpDataValue = (ZPDataItem.ZPDataValue) data;
        // A null value calls setText(null), which TextView displays as empty text, so the old text
        // is cleared.
        textView.setText(zpDataValue != null ? zpDataValue.getData() : null);
        return Unit.INSTANCE;
    }

    public TextValueBinder(TextView textView) {
        super(1);
        this.textView = textView;
    }
}
