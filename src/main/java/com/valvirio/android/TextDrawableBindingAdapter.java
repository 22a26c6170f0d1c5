package com.valvirio.android;

import android.graphics.drawable.Drawable;
import android.view.View;

/** The binding adapter that sets a view's background drawable. */
public final class TextDrawableBindingAdapter {
    private TextDrawableBindingAdapter() {
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
