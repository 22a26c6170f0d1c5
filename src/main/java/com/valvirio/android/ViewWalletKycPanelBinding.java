/*
 * Declares the KYC panel's binding type, with the root layout, the title text and the verify
 * button as public final fields that the constructor sets once. inflate builds the concrete
 * binding from view_wallet_kyc_panel through the data binding library, which returns the binding
 * it maps to that layout.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The KYC panel of the former flow: its title and the button that starts verifying. */
public abstract class ViewWalletKycPanelBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llNewKycPanel;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.Button btnVerify;

    /**
     * The views arrive already found and cast by the subclass; _localFieldCount is the number of
     * observable fields the base class tracks.
     */
    protected ViewWalletKycPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout llNewKycPanel
        , android.widget.TextView tvTitle
        , android.widget.Button btnVerify) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llNewKycPanel = llNewKycPanel;
        this.tvTitle = tvTitle;
        this.btnVerify = btnVerify;
    }

    /**
     * With attachToRoot false, the parent only supplies layout params.
     */
    @NonNull
    public static ViewWalletKycPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.view_wallet_kyc_panel, root, attachToRoot);
    }
}
