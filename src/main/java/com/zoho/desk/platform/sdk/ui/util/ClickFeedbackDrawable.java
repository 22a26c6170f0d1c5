/*
 * A RippleDrawable that also keeps the content drawable it was built with, so callers can read it
 * back through getContentDrawable; drawable and mask are not checked and may be null.
 */
package com.zoho.desk.platform.sdk.ui.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;

import kotlin.jvm.internal.Intrinsics;

public final class ClickFeedbackDrawable extends RippleDrawable {
    public Drawable contentDrawable;

    public ClickFeedbackDrawable(ColorStateList color, Drawable drawable, Drawable mask) {
        super(color, drawable, mask);
        Intrinsics.checkNotNullParameter(color, "color");
        this.contentDrawable = drawable;
    }

    public final Drawable getContentDrawable() {
        return contentDrawable;
    }
}
