/*
 * Declares the views of the withdrawal result screen for data binding, including a view stub and
 * an error view. The constructor sets each final field once. The concrete subclass returned by
 * inflate implements setViewModel, and getViewModel reads mViewModel back.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** A withdrawal the exchange is processing. */
public abstract class WithdrawResultBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvSubContent;
    /**
     * A ViewStubProxy wraps a stub that is inflated only on demand, so its view and binding exist
     * only after the stub has been inflated.
     */
    @NonNull
    public final androidx.databinding.ViewStubProxy stubResultInfo;
    @NonNull
    public final com.valvirio.android.mvvm.view.custom.ErrorGeneralView errorView;
    @NonNull
    public final android.widget.Button btnBack;
    /**
     * Null until setViewModel is called.
     */
    @Nullable
    protected com.valvirio.android.WithdrawResultViewModel mViewModel;

    protected WithdrawResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvTitle
        , android.widget.TextView tvContent
        , android.widget.TextView tvSubContent
        , androidx.databinding.ViewStubProxy stubResultInfo
        , com.valvirio.android.mvvm.view.custom.ErrorGeneralView errorView
        , android.widget.Button btnBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.tvSubContent = tvSubContent;
        this.stubResultInfo = stubResultInfo;
        this.errorView = errorView;
        this.btnBack = btnBack;
    }

    public abstract void setViewModel(@Nullable com.valvirio.android.WithdrawResultViewModel viewModel);

    @Nullable
    public com.valvirio.android.WithdrawResultViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static WithdrawResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_withdraw_result from the wallet module's resources. With attachToRoot
        // false, root only lends its layout parameters.
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.fragment_withdraw_result, root, attachToRoot);
    }
}
