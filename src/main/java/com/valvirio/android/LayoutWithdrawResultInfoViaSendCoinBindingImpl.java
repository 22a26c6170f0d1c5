/*
 * Binds a WithdrawProcessingState to the status and transaction hash views of the coin-send result
 * layout. It extends ViewDataBinding directly and owns its view fields, model and accessors.
 * setModel and invalidateAll raise a lock-guarded dirty flag and request a rebind. executeBindings
 * then clears the flag and writes both texts.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout_withdraw_result_info_via_send_coin: the coin being sent and its transaction. */
public class LayoutWithdrawResultInfoViaSendCoinBindingImpl extends ViewDataBinding implements ViewBindingSetter {

    @NonNull
    public final android.widget.TextView tvStatus;
    @NonNull
    public final android.widget.TextView tvTxHash;
    /**
     * Null until setModel runs; getModel returns it unchanged.
     */
    @Nullable
    protected com.valvirio.android.WithdrawProcessingState mModel;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvStatus, 1);
        // Status is slot 1 and the hash is slot 2; the private constructor casts them in that
        // order.
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvTxHash, 2);
    }

    private boolean mDirty = true;

    public LayoutWithdrawResultInfoViaSendCoinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 covers slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutWithdrawResultInfoViaSendCoinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, so no observable field is registered with the parent.
        super(bindingComponent, root, 0);
        this.tvStatus = (android.widget.TextView) bindings[1];
        this.tvTxHash = (android.widget.TextView) bindings[2];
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
        // Only this id is accepted. A value that is not a WithdrawProcessingState throws
        // ClassCastException at the cast.
        if (7929856 == variableId) {
            setModel((com.valvirio.android.WithdrawProcessingState) variable);
            return true;
        }
        return false;
    }

    
    /**
     * The model is stored first, then the flag is raised and a rebind requested, so the pass that
     * follows sees it.
     */
    public void setModel(@Nullable com.valvirio.android.WithdrawProcessingState model) {
        this.mModel = model;
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Nullable
    public com.valvirio.android.WithdrawProcessingState getModel() {
        return mModel;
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
            // Cleared before the model is read, so a change during the write sets it again.
            mDirty = false;
        }
        com.valvirio.android.WithdrawProcessingState model = mModel;
        // With a null model both views keep their previous text. The status comes from getStatus
        // and the hash from txHash().
        if (model != null) {
            tvStatus.setText(model.getStatus());
            tvTxHash.setText(model.txHash());
        }
    }
}
