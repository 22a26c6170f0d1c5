/*
 * Declares the deposit screen's views: a flipper, a loading layout and two nested bindings, one
 * prompting to connect and one with the deposit details. A subclass supplies them through the
 * constructor. The static inflate inflates the deposit layout through DataBindingUtil, which
 * returns the binding generated for that layout.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The Xfers deposit: loading, the prompt to connect, then where to transfer and the bank accounts. */
public abstract class FragmentDepositXfersBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ViewFlipper flipper;
    @NonNull
    public final com.valvirio.android.LoadingLayout loadingLayout;
    @NonNull
    public final ViewRequestDepositToXfersConnectBinding viewXfersConnect;
    @NonNull
    public final ViewDepositToXfersInfoBinding viewDepositToXfersInfo;

    protected FragmentDepositXfersBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ViewFlipper flipper
        , com.valvirio.android.LoadingLayout loadingLayout
        , ViewRequestDepositToXfersConnectBinding viewXfersConnect
        , ViewDepositToXfersInfoBinding viewDepositToXfersInfo) {
        // The field count comes from the subclass, so how many observed fields exist is decided
        // there.
        super(_bindingComponent, _root, _localFieldCount);
        this.flipper = flipper;
        this.loadingLayout = loadingLayout;
        this.viewXfersConnect = viewXfersConnect;
        this.viewDepositToXfersInfo = viewDepositToXfersInfo;
    }

    @NonNull
    public static FragmentDepositXfersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout comes from com.valvirio.wallet.R rather than com.valvirio.R. The generic
        // result is returned as this type, so the layout's generated binding must extend this
        // class.
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.fragment_new_deposit_to_xfers, root, attachToRoot);
    }
}
