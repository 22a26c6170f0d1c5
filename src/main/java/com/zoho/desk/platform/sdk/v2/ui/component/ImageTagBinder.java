/*
 * Stores each newly emitted screen context as the tag of an ImageView, so code that reads the
 * view's tag sees the latest context.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import android.widget.ImageView;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImageTagBinder extends Lambda implements Function1 {

    public final ImageView imageView;

    @Override
    public Object invoke(Object it) {
        ScreenComponentContext scComponentContext = (ScreenComponentContext) it;
        // A null context fails here with an exception, before the old tag is replaced.
        Intrinsics.checkNotNullParameter(scComponentContext, "it");
        // Each call overwrites the previous tag, so only the most recent context is kept.
        imageView.setTag(scComponentContext);
        return Unit.INSTANCE;
    }

    public ImageTagBinder(ImageView imageView) {
        super(1);
        this.imageView = imageView;
    }
}
