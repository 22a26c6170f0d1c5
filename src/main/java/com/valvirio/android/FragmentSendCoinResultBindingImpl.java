/*
 * Shows the outcome of a send. executeBindings turns the one WithdrawProcessingState variable into
 * three things: a success or failure title, the transaction hash, and the label of the
 * back-or-retry button. setResultData, invalidateAll and onFieldChange mark the binding dirty, and
 * the framework later runs executeBindings, which clears the flag before it reads the state.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_send_coin_result (the generated implementation of SendCoinResultBinding). */
public class FragmentSendCoinResultBindingImpl extends SendCoinResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its slot in the bindings array. Slot 0 is the root, so these four
        // views fill slots 1 to 4 of the five-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvTitle, 1);
        sViewsWithIds.put(com.valvirio.wallet.R.id.txtTransactionHashValue, 2);
        sViewsWithIds.put(com.valvirio.wallet.R.id.btnBackOrTryAgain, 3);
        sViewsWithIds.put(com.valvirio.wallet.R.id.btnBackToWallet, 4);
    }

    /**
     * Starts true so the first executeBindings pass fills the views, and is cleared only at the
     * start of that method.
     */
    private boolean mDirty = true;

    public FragmentSendCoinResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSendCoinResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]);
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
        // Only variable id 7929856 is accepted. Any other id returns false, so the caller knows
        // this layout has no such variable.
        if (7929856 == variableId) {
            setResultData((com.valvirio.android.WithdrawProcessingState) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setResultData(@Nullable com.valvirio.android.WithdrawProcessingState resultData) {
        this.mResultData = resultData;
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
        // Returning true makes the framework schedule a rebind, whichever field changed.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before mResultData is read. A change that lands during this pass
            // sets it again and gets its own pass instead of being lost.
            mDirty = false;
        }
        com.valvirio.android.WithdrawProcessingState result = mResultData;
        // A null state counts as failure: the title reads fail, the hash text is cleared and the
        // button offers a retry.
        boolean success = result != null && result.isSuccess();
        tvTitle.setText(success ? com.valvirio.R.string.wallet_text_send_succeeded : com.valvirio.R.string.fail);
        txtTransactionHashValue.setText(result != null ? result.txHash() : null);
        btnBackOrTryAgain.setText(success ? com.valvirio.R.string.general_return_to_supper_wallet : com.valvirio.R.string.wallet_text_try_again);
    }
}
