/*
 * Binds a WithdrawConfirmArgs to the five text views of the bank withdrawal layout. The
 * constructor maps the layout's ids to slots, passes the views to the parent, tags the root and
 * marks everything dirty. setWithdrawal and invalidateAll set that same dirty flag and call
 * requestRebind. executeBindings later clears the flag and copies the bank details and amount
 * texts into the views. The flag is only touched under the instance lock, so a flag set on one
 * thread is seen by hasPendingBindings on another.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout_withdraw_info_via_bank (the generated implementation of LayoutWithdrawInfoViaBankBinding). */
public class LayoutWithdrawInfoViaBankBindingImpl extends LayoutWithdrawInfoViaBankBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings fills: tvBankName is slot 1 and
        // tvReceive is slot 5. The private constructor casts slots 1 to 5 to the five text views
        // in this same order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvBankName, 1);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvAccountNumber, 2);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvAmount, 3);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvFee, 4);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvReceive, 5);
    }

    /**
     * Starts true, so the first executeBindings runs before any withdrawal is set.
     */
    private boolean mDirty = true;

    public LayoutWithdrawInfoViaBankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: slots 0 to 5, one more than the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutWithdrawInfoViaBankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, so no observable field is registered for onFieldChange here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so the first pass fills the views without
        // a setter call.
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
        // Only this one variable id is taken; any other returns false. A value that is not a
        // WithdrawConfirmArgs fails the cast with ClassCastException.
        if (7929856 == variableId) {
            setWithdrawal((com.valvirio.android.WithdrawConfirmArgs) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setWithdrawal(@Nullable com.valvirio.android.WithdrawConfirmArgs withdrawal) {
        // Stored before the flag is set, so a rebind that sees the flag reads the new args.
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
        // Any change marks the whole binding dirty and returns true; which field changed is not
        // looked at.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the args are read, so a setWithdrawal during the copy sets the flag
            // again and forces another pass.
            mDirty = false;
        }
        // Read once into a local, so all five views come from the same args even if the field is
        // replaced meanwhile.
        com.valvirio.android.WithdrawConfirmArgs withdrawal = mWithdrawal;
        // With null args nothing is written, and the views keep whatever text they had.
        if (withdrawal != null) {
            tvBankName.setText(withdrawal.getBankAccount().getBankName());
            tvAccountNumber.setText(withdrawal.getBankAccount().getAccountNumber());
            tvAmount.setText(withdrawal.getAmountWcaTxt());
            tvFee.setText(withdrawal.getFeeWcaTxt());
            tvReceive.setText(withdrawal.getEstimatedValueWcaTxt());
        }
    }
}
