/*
 * Sets a TextView's maximum width, in pixels, from each emitted number.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import android.widget.TextView;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextMaxWidthBinder extends Lambda implements Function1 {

    public final TextView textView;

    @Override
    public Object invoke(Object width) {
        // Any boxed Number is accepted. intValue truncates fractions, so 120.7 becomes 120.
        int intValue = ((Number) width).intValue();
        textView.setMaxWidth(intValue);
        return Unit.INSTANCE;
    }

    public TextMaxWidthBinder(TextView textView) {
        super(1);
        this.textView = textView;
    }
}
