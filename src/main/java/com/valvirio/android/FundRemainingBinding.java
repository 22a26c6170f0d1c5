package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding of dialog_fund_remaining_warning: the funds still held. */
public abstract class FundRemainingBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvFundBalance;
    @NonNull
    public final android.widget.Button btCloseAnyway;
    @NonNull
    public final android.widget.Button btCancel;

    protected FundRemainingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivClose
        , androidx.recyclerview.widget.RecyclerView rvFundBalance
        , android.widget.Button btCloseAnyway
        , android.widget.Button btCancel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.rvFundBalance = rvFundBalance;
        this.btCloseAnyway = btCloseAnyway;
        this.btCancel = btCancel;
    }

    @NonNull
    public static FundRemainingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valvirio.account.R.layout.dialog_fund_remaining_warning, root, attachToRoot);
    }
}
