/*
 * Uses view binding rather than data binding. bind finds the back image and title text in an
 * already inflated view and wraps them with the root, with no rebinding or observed state.
 */
package com.valvirio.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of layout_trade_header: a trade result's header, its back button and title. */
public final class LayoutTradeHeaderBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final TextView txtTitle;

    private LayoutTradeHeaderBinding(@NonNull View rootView, @NonNull ImageView imgBack, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTradeHeaderBinding bind(@NonNull View rootView) {
        // Both views are found with findViewById under rootView, so bind must receive the view
        // that contains these ids.
        return new LayoutTradeHeaderBinding(rootView,
            rootView.findViewById(com.valvirio.R.id.imgBack),
            rootView.findViewById(com.valvirio.R.id.txtTitle));
    }
}
