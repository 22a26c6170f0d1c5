/*
 * Callback that sets the held TextView's maximum width from a Number.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import android.widget.TextView;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MaxWidthBinder extends Lambda<Unit> implements Function1<Number, Unit> {
    public final TextView textView;

    public MaxWidthBinder(TextView textView) {
        super(1);
        this.textView = textView;
    }

    @Override
    public Unit invoke(Number maxWidth) {
        // intValue truncates a Float or Double, so 120.7 becomes a max width of 120.
        int intValue = maxWidth.intValue();
        this.textView.setMaxWidth(intValue);
        return Unit.INSTANCE;
    }
}
