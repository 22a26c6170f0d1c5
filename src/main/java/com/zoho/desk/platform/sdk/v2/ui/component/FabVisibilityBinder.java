package com.zoho.desk.platform.sdk.v2.ui.component;

import android.view.View;
import kotlin.jvm.internal.Lambda;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FabVisibilityBinder extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final FloatingActionButton fab;

    public FabVisibilityBinder(FloatingActionButton floatingActionButton) {
        super(1);
        this.fab = floatingActionButton;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Boolean bool) {
        // True shows the floating action button. False uses GONE, so it takes no
        // space. A null Boolean throws on unboxing.
        this.fab.setVisibility(bool.booleanValue() ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
