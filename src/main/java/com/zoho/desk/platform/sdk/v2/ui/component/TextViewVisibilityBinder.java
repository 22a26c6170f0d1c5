package com.zoho.desk.platform.sdk.v2.ui.component;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextViewVisibilityBinder extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final TextView textView;

    public TextViewVisibilityBinder(TextView textView) {
        super(1);
        this.textView = textView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Boolean bool) {
        // True shows the text view. False uses GONE, so it takes no layout space.
        // A null Boolean throws.
        this.textView.setVisibility(bool.booleanValue() ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
