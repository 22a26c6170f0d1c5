/*
 * Turns an emitted Boolean into the visibility of an ImageView: true shows it, false removes it
 * from layout.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImageVisibilityBinder extends Lambda implements Function1 {

    public final ImageView imageView;

    @Override
    public Object invoke(Object visibility) {
        // Unboxing a null Boolean throws NullPointerException, so null is not treated as hidden.
        boolean booleanValue = ((Boolean) visibility).booleanValue();
        // GONE rather than INVISIBLE, so a hidden image also gives up its layout space.
        imageView.setVisibility(booleanValue ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }

    public ImageVisibilityBinder(ImageView imageView) {
        super(1);
        this.imageView = imageView;
    }
}
