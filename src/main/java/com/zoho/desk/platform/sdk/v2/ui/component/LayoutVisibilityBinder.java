/*
 * Maps an emitted Boolean to the visibility of a ConstraintLayout: true makes it VISIBLE, false
 * makes it GONE, and a null value throws on unboxing.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LayoutVisibilityBinder extends Lambda implements Function1 {

    public final ConstraintLayout layout;

    @Override
    public Object invoke(Object visibility) {
        boolean booleanValue = ((Boolean) visibility).booleanValue();
        // GONE also frees the layout's space in its parent, which INVISIBLE would keep.
        layout.setVisibility(booleanValue ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }

    public LayoutVisibilityBinder(ConstraintLayout layout) {
        super(1);
        this.layout = layout;
    }
}
