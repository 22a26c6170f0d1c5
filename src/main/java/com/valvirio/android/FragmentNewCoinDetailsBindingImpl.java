/*
 * Shows a coin's description in tvAbout, taken from the LiveData the view model exposes.
 * setViewModel stores the model and schedules a rebind. executeBindings then fetches the LiveData,
 * observes it at local field 0 so that later values trigger another pass, and writes the current
 * value. If there is no model or no LiveData, it writes null.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

/** Binds the coin's description (viewModel.coinDescription) into fragment_new_coin_details. */
public class FragmentNewCoinDetailsBindingImpl extends CoinDetailBinding {

    public FragmentNewCoinDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }

    @Override
    public void setFragment(@Nullable Fragment fragment) {
        // Stores the fragment without scheduling a rebind, because executeBindings never reads it.
        mFragment = fragment;
    }

    @Override
    public void setViewModel(@Nullable CoinDetailViewModel viewModel) {
        mViewModel = viewModel;
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 7864335: viewModel in the module's binding ids.
        if (variableId == 7864335) {
            setViewModel((CoinDetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true whenever a model is set; this class keeps no separate dirty flag.
        return mViewModel != null;
    }

    @Override
    protected void executeBindings() {
        LiveData<String> description = mViewModel != null ? mViewModel.getCoinDescription() : null;
        // Registering null at field 0 drops any earlier observation, so clearing the model stops
        // updates from the old LiveData.
        updateLiveDataRegistration(0, description);
        tvAbout.setText(description != null ? description.getValue() : null);
    }
}
