/*
 * Binds a WithdrawConfirmArgs to three text views of the bank withdrawal result layout: bank name,
 * account number and amount. Unlike the info bindings, it extends ViewDataBinding directly, so it
 * declares its own view fields, model field and accessors, and assigns the views after the super
 * call. setModel and invalidateAll mark it dirty under the instance lock and request a rebind.
 * executeBindings then clears the flag and copies the values.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout_withdraw_result_info_via_bank: the withdrawal sent to the bank. */
public class LayoutWithdrawResultInfoViaBankBindingImpl extends ViewDataBinding implements ViewBinder {

    @NonNull
    public final android.widget.TextView tvBankName;
    @NonNull
    public final android.widget.TextView tvAccountNumber;
    @NonNull
    public final android.widget.TextView tvAmount;
    /**
     * Read by getModel and executeBindings; null until setModel runs.
     */
    @Nullable
    protected com.valvirio.android.WithdrawConfirmArgs mModel;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvBankName, 1);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvAccountNumber, 2);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvAmount, 3);
    }

    private boolean mDirty = true;

    public LayoutWithdrawResultInfoViaBankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 covers slots 0 to 3; the three ids take slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutWithdrawResultInfoViaBankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slots match sViewsWithIds: 1 is the bank name, 2 the account number and 3 the amount.
        this.tvBankName = (android.widget.TextView) bindings[1];
        this.tvAccountNumber = (android.widget.TextView) bindings[2];
        this.tvAmount = (android.widget.TextView) bindings[3];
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
        // Any other id returns false. A value that is not a WithdrawConfirmArgs fails the cast
        // with ClassCastException rather than returning false.
        if (7929856 == variableId) {
            setModel((com.valvirio.android.WithdrawConfirmArgs) variable);
            return true;
        }
        return false;
    }

    
    /**
     * Stores the model, then marks the binding dirty and requests a rebind, the same order as the
     * info bindings' setter.
     */
    public void setModel(@Nullable com.valvirio.android.WithdrawConfirmArgs model) {
        this.mModel = model;
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Nullable
    public com.valvirio.android.WithdrawConfirmArgs getModel() {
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
            // Cleared before the model is read, so a setModel during the copy schedules another
            // pass.
            mDirty = false;
        }
        // Copied to a local, so all three views read one model.
        com.valvirio.android.WithdrawConfirmArgs model = mModel;
        // A null model leaves the three views unchanged; only these three values are bound here.
        if (model != null) {
            tvBankName.setText(model.getBankAccount().getBankName());
            tvAccountNumber.setText(model.getBankAccount().getAccountNumber());
            tvAmount.setText(model.getAmountWcaTxt());
        }
    }
}
