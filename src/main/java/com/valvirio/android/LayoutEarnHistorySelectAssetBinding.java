/*
 * Binds the coin filter. Every edit in edtSearch is pushed into the view model's search query, and
 * each rebind registers the view model's isEmptyList LiveData so that its changes schedule another
 * rebind, which shows or hides tvEmpty. Until setViewModel provides a view model, typed text is
 * dropped and executeBindings does nothing.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout_earn_history_select_asset: the coins of the earn history's filter with a search; the search text
 * goes to the view model's searchQuery, and tvEmpty shows while its isEmptyList is true.
 */
public class LayoutEarnHistorySelectAssetBinding extends ViewDataBinding {

    @NonNull public final android.widget.EditText edtSearch;
    @NonNull public final android.widget.TextView tvEmpty;
    @NonNull public final androidx.recyclerview.widget.RecyclerView assetList;
    @Nullable protected EmptyGeneralViewModel mViewModel;
    @Nullable protected String mSelectedSymbol;

    public LayoutEarnHistorySelectAssetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field slot, index 0, used for the isEmptyList registration.
        super(bindingComponent, root, 1);
        this.edtSearch = root.findViewById(com.valvirio.R.id.edtSearch);
        this.tvEmpty = root.findViewById(com.valvirio.R.id.tvEmpty);
        this.assetList = root.findViewById(com.valvirio.R.id.assetList);
        this.edtSearch.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                // Text typed before a view model is set is not replayed; only later edits reach
                // it.
                if (mViewModel != null) {
                    mViewModel.searchQuery().setValue(s.toString());
                }
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable EmptyGeneralViewModel viewModel) {
        this.mViewModel = viewModel;
        // A null view model leaves tvEmpty's last visibility in place, as executeBindings then
        // skips.
        requestRebind();
    }

    /** The symbol of the coin chosen. */
    public void setSelectedSymbol(@Nullable String selectedSymbol) {
        // Stored without a rebind; nothing in this class reads it.
        this.mSelectedSymbol = selectedSymbol;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mViewModel != null;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes of the LiveData registered at slot 0 land here; true marks them handled once a
        // rebind is scheduled.
        requestRebind();
        return true;
    }

    @Override
    protected void executeBindings() {
        EmptyGeneralViewModel viewModel = mViewModel;
        if (viewModel != null) {
            // Registering at slot 0 replaces an earlier registration, so after a view model swap
            // only the new LiveData is observed.
            updateLiveDataRegistration(0, viewModel.isEmptyList());
            // Only exactly true shows tvEmpty; false or an unset null value hides it.
            tvEmpty.setVisibility(Boolean.TRUE.equals(viewModel.isEmptyList().getValue()) ? View.VISIBLE : View.GONE);
        }
    }
}
