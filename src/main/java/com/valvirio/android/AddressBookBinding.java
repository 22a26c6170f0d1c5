/*
 * Holds the views of the address list and shows its empty state from the view model's address
 * count. setViewModel registers that count under slot 0 and asks for a rebind, and executeBindings
 * derives the empty view's visibility from the current value.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.valvirio.android.trading.TradingBinding;
import com.valvirio.trading.R;

/** Views of fragment_address_book (the address book's list). */
public abstract class AddressBookBinding extends TradingBinding {
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final android.widget.TextView txtAdd;
    public final com.valvirio.android.mvvm.view.custom.EmptyGeneralView emptyView;
    public final android.view.View btnFilter;
    public final android.view.View fabHelp;
    public final android.view.View btnBack;
    public final android.widget.CheckBox cbShowAppropriateAddress;

    protected AddressBookBinding(@Nullable Object bindingComponent, View root) {
        // One observable slot, the 0 that setViewModel uses for addressCount.
        super(bindingComponent, root, 1);
        recyclerView = root.findViewById(R.id.recyclerView);
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        txtAdd = root.findViewById(R.id.txtAdd);
        emptyView = root.findViewById(R.id.emptyView);
        btnFilter = root.findViewById(R.id.btnFilter);
        fabHelp = root.findViewById(R.id.fabHelp);
        btnBack = root.findViewById(R.id.btnBack);
        cbShowAppropriateAddress = root.findViewById(R.id.cbShowAppropriateAddress);
    }

    @Nullable
    protected AddressBookViewModel mViewModel;

    /** The empty state shows while the list has no address. */
    public void setViewModel(@Nullable AddressBookViewModel viewModel) {
        mViewModel = viewModel;
        // A null view model registers nothing but still asks for a rebind, which then hides the
        // empty view.
        if (viewModel != null) updateLiveDataRegistration(0, viewModel.addressCount());
        requestRebind();
    }

    /** What the view model holds is shown again on each rebind. */
    @Override
    public boolean hasPendingBindings() {
        return true;
    }

    @Override
    protected void executeBindings() {
        Integer count = mViewModel == null ? null : mViewModel.addressCount().getValue();
        // The empty view shows only for a count of exactly 0: a count of 3, or a missing count as
        // with no view model yet, both hide it.
        emptyView.setVisibility(count != null && count == 0 ? View.VISIBLE : View.GONE);
    }

    @Nullable
    public AddressBookViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static AddressBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates through DataBindingUtil, which returns the concrete binding made for this
        // layout.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_address_book, root, attachToRoot);
    }
}
