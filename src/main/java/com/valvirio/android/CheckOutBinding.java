/*
 * Declares the typed views of a data-binding layout and a static inflate that builds the binding
 * from that layout resource. Being abstract, the binding is instantiated as a subclass by
 * DataBindingUtil, whose constructor is handed the views found in the inflated tree.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_check_out_general: the add-card sheet's back button, the card form's place and its loading icon. */
public abstract class CheckOutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView btnBack;
    @NonNull
    public final android.view.View loadingIcon;
    @NonNull
    public final android.widget.FrameLayout formContainer;

    protected CheckOutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView btnBack
        , android.view.View loadingIcon
        , android.widget.FrameLayout formContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.loadingIcon = loadingIcon;
        this.formContainer = formContainer;
    }

    @NonNull
    public static CheckOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout id comes from the com.valvirio.trading R class; with attachToRoot false, root
        // only supplies layout parameters and the caller must add the returned root view itself.
        return DataBindingUtil.inflate(inflater, com.valvirio.trading.R.layout.fragment_check_out_general, root, attachToRoot);
    }
}
