/*
 * Single-argument function that stores the ScreenComponentContext it receives as the tag of a
 * captured PlatformImageView.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.PlatformImageView;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImageViewTagBinder extends Lambda implements Function1 {
    public final PlatformImageView imageView;

    public ImageViewTagBinder(PlatformImageView imageView) {
        super(1);
        this.imageView = imageView;
    }

    @Override
    public Object invoke(Object o) {
        // A non-null argument of any other type throws ClassCastException here, while null passes
        // the cast.
        ScreenComponentContext it = (ScreenComponentContext) o;
        // Overwrites any tag previously set on the image view.
        imageView.setTag(it);
        return Unit.INSTANCE;
    }
}
