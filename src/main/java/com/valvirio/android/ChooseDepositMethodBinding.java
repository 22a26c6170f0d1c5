/*
 * Exposes the views of the deposit-method screen as fields of a data-binding object: a back
 * button, title and description texts, the list of methods, and an empty-state text with its
 * constraint Group. inflate builds the binding through DataBindingUtil from
 * fragment_choose_deposit_sgd_method, and the protected constructor receives each view already
 * found in the inflated tree.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The deposit methods of a fiat, or why there are none. */
public abstract class ChooseDepositMethodBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ibBack;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvDescription;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvMethods;
    @NonNull
    public final android.widget.TextView tvEmptyContent;
    /**
     * Changing this Group's visibility changes that of every view it references in the layout, so
     * the empty state can be shown or hidden in one call.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group grEmpty;

    protected ChooseDepositMethodBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ibBack
        , android.widget.TextView tvTitle
        , android.widget.TextView tvDescription
        , androidx.recyclerview.widget.RecyclerView rvMethods
        , android.widget.TextView tvEmptyContent
        , androidx.constraintlayout.widget.Group grEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ibBack = ibBack;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
        this.rvMethods = rvMethods;
        this.tvEmptyContent = tvEmptyContent;
        this.grEmpty = grEmpty;
    }

    @NonNull
    public static ChooseDepositMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout id here comes from the com.valvirio.wallet R class, a different R class than
        // the checkout binding uses.
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.fragment_choose_deposit_sgd_method, root, attachToRoot);
    }
}
