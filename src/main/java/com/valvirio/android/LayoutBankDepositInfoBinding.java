/*
 * Gives typed access to the three text views of the bank deposit layout. inflate goes through
 * DataBindingUtil, which picks the layout's generated subclass and returns it as this type.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** One of the exchange's bank accounts. */
public abstract class LayoutBankDepositInfoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvBankName;
    @NonNull
    public final android.widget.TextView tvBeneficiaryName;
    @NonNull
    public final android.widget.TextView tvAccountNumber;

    /**
     * The subclass passes the views in already found, in the order bank name, beneficiary, account
     * number; _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected LayoutBankDepositInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvBankName
        , android.widget.TextView tvBeneficiaryName
        , android.widget.TextView tvAccountNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvBankName = tvBankName;
        this.tvBeneficiaryName = tvBeneficiaryName;
        this.tvAccountNumber = tvAccountNumber;
    }

    @NonNull
    public static LayoutBankDepositInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout id comes from the wallet module's R, so the layout has to live in that
        // module's resources.
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.layout_bank_deposit_info, root, attachToRoot);
    }
}
