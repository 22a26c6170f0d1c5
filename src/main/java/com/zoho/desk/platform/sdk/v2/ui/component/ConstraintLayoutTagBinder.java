/*
 * Sets the ScreenComponentContext it is called with as the tag of the given ConstraintLayout,
 * replacing any earlier tag.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConstraintLayoutTagBinder extends Lambda implements Function1 {

    public final ConstraintLayout layout;

    @Override
    public Object invoke(Object componentContext) {
        ScreenComponentContext it = (ScreenComponentContext) componentContext;
        // A null argument throws a NullPointerException here, before the tag changes. An argument
        // of another type already fails at the cast.
        Intrinsics.checkNotNullParameter(it, "it");
        layout.setTag(it);
        return Unit.INSTANCE;
    }

    public ConstraintLayoutTagBinder(ConstraintLayout layout) {
        // The arity of 1 matches Function1.
        super(1);
        this.layout = layout;
    }
}
