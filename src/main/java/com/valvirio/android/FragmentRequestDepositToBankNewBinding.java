/*
 * Holds the four views of the bank transfer layout as final fields, set once by the constructor.
 * It inflates the layout through DataBindingUtil, which supplies the generated subclass.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** A bank transfer tab: the exchange's accounts for the fiat and the code to quote. */
public abstract class FragmentRequestDepositToBankNewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout bankDetailsContainer;
    @NonNull
    public final android.widget.TextView tvDepositCode;
    @NonNull
    public final android.widget.Button btnCopyDepositCode;
    @NonNull
    public final android.widget.TextView tvNotes;

    /**
     * Subclasses must pass the views in this order; the two TextViews share a type, so swapping
     * them would still compile.
     */
    protected FragmentRequestDepositToBankNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout bankDetailsContainer
        , android.widget.TextView tvDepositCode
        , android.widget.Button btnCopyDepositCode
        , android.widget.TextView tvNotes) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bankDetailsContainer = bankDetailsContainer;
        this.tvDepositCode = tvDepositCode;
        this.btnCopyDepositCode = btnCopyDepositCode;
        this.tvNotes = tvNotes;
    }

    @NonNull
    public static FragmentRequestDepositToBankNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The return is typed as this abstract class; the concrete subclass comes from the data
        // binding mapper.
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.fragment_request_deposit_to_bank_new, root, attachToRoot);
    }
}
