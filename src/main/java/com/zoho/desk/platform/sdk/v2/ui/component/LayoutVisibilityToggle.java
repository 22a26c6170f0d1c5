package com.zoho.desk.platform.sdk.v2.ui.component;

import android.view.View;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LayoutVisibilityToggle extends Lambda<Unit> implements Function1<Boolean, Unit> {

    public final LinearLayout layout;

    public LayoutVisibilityToggle(LinearLayout layout) {
        super(1);
        this.layout = layout;
    }

    @Override
    public Unit invoke(Boolean bool) {
        // Same effect as LinearLayoutVisibilityBinder: true gives VISIBLE and false gives GONE.
        // A null Boolean throws.
        this.layout.setVisibility(bool.booleanValue() ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
