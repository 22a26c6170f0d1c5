/*
 * Looks up the fiat total text, the earn list, the principal row and the fiat sort icon, so the
 * fragment can fill the list and react to taps. No value is bound here, so a rebind leaves every
 * view as the fragment set it.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_earn_wallet: the wallet's earn tab: coins held in earn products, sorted by principal. */
public class FragmentEarnWalletBinding extends ViewDataBinding {

    @NonNull public final android.widget.TextView tvFiat;
    @NonNull public final androidx.recyclerview.widget.RecyclerView rvEarn;
    @NonNull public final android.widget.LinearLayout llWalletPrincipal;
    @NonNull public final android.widget.ImageView ivSortFiat;

    public FragmentEarnWalletBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local field slots, as nothing observable feeds these views.
        super(bindingComponent, root, 0);
        this.tvFiat = root.findViewById(com.valvirio.R.id.tvFiat);
        this.rvEarn = root.findViewById(com.valvirio.R.id.rvEarn);
        this.llWalletPrincipal = root.findViewById(com.valvirio.R.id.llWalletPrincipal);
        this.ivSortFiat = root.findViewById(com.valvirio.R.id.ivSortFiat);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Never pending, because executeBindings writes nothing.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never triggers a rebind, having no registered fields.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
