package com.valvirio.android;

import android.view.View;

/** The app's binding adapters for views. */
public final class ImageBindingAdapter {
    private ImageBindingAdapter() {
    }

    /** Shows [view] when [visible], else takes it out of the layout. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
