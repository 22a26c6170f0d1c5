/*
 * Shows the placeholder icon of an emitted image value on a floating action button, as a
 * one-argument Kotlin function.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Lambda;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.desk.platform.binder.core.data.ZPDataItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FabImageBinder extends Lambda implements Function1 {

    public final FloatingActionButton button;

    @Override
    public Object invoke(Object p1) {
        ZPDataItem.ZPImageValue zpImageValue = (ZPDataItem.ZPImageValue) p1;
        // Only the placeholder icon is used here. A null image value yields a null drawable, and
        // setImageDrawable(null) removes whatever image the button was showing.
        Drawable placeHolderIcon = zpImageValue != null ? zpImageValue.getPlaceHolderIcon() : null;

        button.setImageDrawable(placeHolderIcon);

        return Unit.INSTANCE;
    }

    public FabImageBinder(FloatingActionButton button) {
        super(1);
        this.button = button;
    }
}
