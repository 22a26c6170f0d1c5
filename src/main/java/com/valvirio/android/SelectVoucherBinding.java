/*
 * Holds the views of the voucher selection layout: a search field with an apply button, an
 * empty-state group with its description, and a list inside a swipe-to-refresh container. inflate
 * builds the tree through DataBindingUtil, and the constructor keeps each view in a final field.
 * The class sets no content itself.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_select_voucher: a promo code field and the user's vouchers. */
public abstract class SelectVoucherBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText etSearchVoucher;
    @NonNull
    public final android.widget.Button btApplyVoucher;
    @NonNull
    public final android.widget.LinearLayout groupEmpty;
    @NonNull
    public final android.widget.TextView emptyDescription;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected SelectVoucherBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etSearchVoucher
        , android.widget.Button btApplyVoucher
        , android.widget.LinearLayout groupEmpty
        , android.widget.TextView emptyDescription
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
        , androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearchVoucher = etSearchVoucher;
        this.btApplyVoucher = btApplyVoucher;
        this.groupEmpty = groupEmpty;
        this.emptyDescription = emptyDescription;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static SelectVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout comes from the account module's R class, unlike the deposit and send
        // bindings, which use the trading module's resources; the result is returned as
        // SelectVoucherBinding through the generic return type.
        return DataBindingUtil.inflate(inflater, com.valvirio.account.R.layout.fragment_select_voucher, root, attachToRoot);
    }
}
