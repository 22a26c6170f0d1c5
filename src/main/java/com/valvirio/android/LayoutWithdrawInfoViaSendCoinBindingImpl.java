/*
 * Binds a WithdrawProcessingState to the address text view of the coin-send layout. setWithdrawal
 * and invalidateAll set a lock-guarded dirty flag and request a rebind. executeBindings then
 * clears the flag and writes the address, if the state has one.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout_withdraw_info_via_send_coin (the generated implementation of LayoutWithdrawInfoViaSendCoinBinding). */
public class LayoutWithdrawInfoViaSendCoinBindingImpl extends LayoutWithdrawInfoViaSendCoinBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The address view is slot 1, which the private constructor casts to a TextView.
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvAddress, 1);
    }

    private boolean mDirty = true;

    public LayoutWithdrawInfoViaSendCoinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 2 covers slots 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutWithdrawInfoViaSendCoinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirty) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Same id the bank info binding accepts, but here the value must be a
        // WithdrawProcessingState, or the cast throws ClassCastException.
        if (7929856 == variableId) {
            setWithdrawal((com.valvirio.android.WithdrawProcessingState) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setWithdrawal(@Nullable com.valvirio.android.WithdrawProcessingState withdrawal) {
        // Stored before the dirty flag is raised, so the pass the flag triggers sees the new
        // state.
        this.mWithdrawal = withdrawal;
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the state is read, so a change during the write is not lost.
            mDirty = false;
        }
        com.valvirio.android.WithdrawProcessingState withdrawal = mWithdrawal;
        // Both the state and its address model must be non-null; otherwise the view keeps its
        // earlier text.
        if (withdrawal != null && withdrawal.getAddressModel() != null) {
            tvAddress.setText(withdrawal.getAddressModel().getAddress());
        }
    }
}
