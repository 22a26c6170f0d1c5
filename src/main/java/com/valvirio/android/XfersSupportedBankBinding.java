/*
 * Declares the views of the supported-bank dialog for data binding: a search field, a clear
 * control, an empty text and the bank list. The constructor sets each field once. The concrete
 * subclass returned by inflate implements setViewModel, and getViewModel reads mViewModel back.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The banks Xfers supports, with a search. */
public abstract class XfersSupportedBankBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText edtSearch;
    @NonNull
    public final android.widget.LinearLayout rlClearSearch;
    @NonNull
    public final android.widget.TextView tvEmpty;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvBanks;
    /**
     * Typed as EmptyGeneralViewModel, and null until setViewModel is called.
     */
    @Nullable
    protected com.valvirio.android.EmptyGeneralViewModel mViewModel;

    protected XfersSupportedBankBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText edtSearch
        , android.widget.LinearLayout rlClearSearch
        , android.widget.TextView tvEmpty
        , androidx.recyclerview.widget.RecyclerView rvBanks) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtSearch = edtSearch;
        this.rlClearSearch = rlClearSearch;
        this.tvEmpty = tvEmpty;
        this.rvBanks = rvBanks;
    }

    public abstract void setViewModel(@Nullable com.valvirio.android.EmptyGeneralViewModel viewModel);

    @Nullable
    public com.valvirio.android.EmptyGeneralViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static XfersSupportedBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_xfers_supported_bank_dialog from the wallet module's resources. With
        // attachToRoot false, the view is not added to root.
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.fragment_xfers_supported_bank_dialog, root, attachToRoot);
    }
}
