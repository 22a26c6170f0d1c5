package com.zoho.desk.platform.sdk.v2.ui.component;

import android.view.View;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LinearLayoutVisibilityBinder extends Lambda<Unit> implements Function1<Boolean, Unit> {

    public final LinearLayout layout;

    public LinearLayoutVisibilityBinder(LinearLayout layout) {
        super(1);
        this.layout = layout;
    }

    @Override
    public Unit invoke(Boolean bool) {
        // True shows the layout. False uses GONE, so the layout also gives up its
        // space. A null Boolean throws on unboxing.
        this.layout.setVisibility(bool.booleanValue() ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
