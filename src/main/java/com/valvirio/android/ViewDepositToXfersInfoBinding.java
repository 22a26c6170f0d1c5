/*
 * Exposes the views of the Xfers top-up details: the alert, the account number, holder, bank name
 * and transfer reference, the count of bank accounts, their list and the add-account row. The
 * concrete class finds these views and passes them to the protected constructor, and callers get
 * an instance through inflate. Its implementation binds no data, so nothing is written into these
 * views by the binding itself.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Where to transfer to top up through Xfers, and the user's bank accounts. */
public abstract class ViewDepositToXfersInfoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView txtAlert;
    @NonNull
    public final android.widget.LinearLayout referenceView;
    @NonNull
    public final android.widget.TextView txtAccountNumber;
    @NonNull
    public final android.widget.TextView txtXfersPendingAccountNoCopy;
    @NonNull
    public final android.widget.TextView txtAccountHolder;
    @NonNull
    public final android.widget.TextView txtBankName;
    @NonNull
    public final android.widget.TextView txtReference;
    @NonNull
    public final android.widget.TextView txtAccountQuantity;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView bankAccountList;
    @NonNull
    public final android.widget.LinearLayout rlAddBankAccount;

    /**
     * Views come in the layout's id order and are stored as given; the subclass passes 0 for
     * _localFieldCount, so no observable field is tracked.
     */
    protected ViewDepositToXfersInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView txtAlert
        , android.widget.LinearLayout referenceView
        , android.widget.TextView txtAccountNumber
        , android.widget.TextView txtXfersPendingAccountNoCopy
        , android.widget.TextView txtAccountHolder
        , android.widget.TextView txtBankName
        , android.widget.TextView txtReference
        , android.widget.TextView txtAccountQuantity
        , androidx.recyclerview.widget.RecyclerView bankAccountList
        , android.widget.LinearLayout rlAddBankAccount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtAlert = txtAlert;
        this.referenceView = referenceView;
        this.txtAccountNumber = txtAccountNumber;
        this.txtXfersPendingAccountNoCopy = txtXfersPendingAccountNoCopy;
        this.txtAccountHolder = txtAccountHolder;
        this.txtBankName = txtBankName;
        this.txtReference = txtReference;
        this.txtAccountQuantity = txtAccountQuantity;
        this.bankAccountList = bankAccountList;
        this.rlAddBankAccount = rlAddBankAccount;
    }

    /**
     * The layout comes from the wallet module's resources, not this package's. DataBindingUtil
     * returns whichever binding is registered for view_deposit_to_xfers_info, which is expected to
     * be this type.
     */
    @NonNull
    public static ViewDepositToXfersInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.view_deposit_to_xfers_info, root, attachToRoot);
    }
}
