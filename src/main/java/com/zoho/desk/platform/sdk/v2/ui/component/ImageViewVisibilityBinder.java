/*
 * Single-argument function that shows or hides a captured PlatformImageView from a Boolean flag.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import android.view.View;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.PlatformImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImageViewVisibilityBinder extends Lambda implements Function1 {
    public final PlatformImageView imageView;

    public ImageViewVisibilityBinder(PlatformImageView imageView) {
        super(1);
        this.imageView = imageView;
    }

    @Override
    public Object invoke(Object o) {
        // Unboxing requires a non-null Boolean, and null throws NullPointerException.
        boolean it = (Boolean) o;
        // A false value uses GONE, not INVISIBLE, so the image view also stops taking layout
        // space.
        imageView.setVisibility(it ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
