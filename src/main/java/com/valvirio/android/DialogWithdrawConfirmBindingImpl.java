/*
 * Fills the withdraw confirmation dialog from a WithdrawConfirmArgs. setVariable or
 * setWithdrawArgs stores the args, marks the binding dirty and schedules a rebind, and
 * executeBindings later copies four texts from the args into the views. The five views come from
 * one id mapping in the constructor, and the proceed button gets no text here.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of dialog_withdraw_confirm (the generated implementation of WithdrawConfirmBinding). */
public class DialogWithdrawConfirmBindingImpl extends WithdrawConfirmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 follow the order in which the private constructor casts them: four
        // TextViews, then the button.
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvWithdrawTo, 1);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvAmount, 2);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvFee, 3);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvReceive, 4);
        sViewsWithIds.put(com.valvirio.wallet.R.id.btnProceed, 5);
    }

    private boolean mDirty = true;

    public DialogWithdrawConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogWithdrawConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[5]);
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
        // Only this one id is accepted. A matching value is cast to WithdrawConfirmArgs, so an
        // object of another type throws ClassCastException, while null passes through.
        if (7929856 == variableId) {
            setWithdrawArgs((com.valvirio.android.WithdrawConfirmArgs) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setWithdrawArgs(@Nullable com.valvirio.android.WithdrawConfirmArgs withdrawArgs) {
        // The args are stored before the dirty flag is set, so the pass that requestRebind
        // schedules reads the new value.
        this.mWithdrawArgs = withdrawArgs;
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
            mDirty = false;
        }
        // Reads the field once into a local so all four views are filled from the same args
        // object.
        com.valvirio.android.WithdrawConfirmArgs args = mWithdrawArgs;
        // With null args, as before any are set, the views keep whatever text the layout gave
        // them.
        if (args != null) {
            tvWithdrawTo.setText(args.getWithdrawToWcaTxt());
            tvAmount.setText(args.getAmountWcaTxt());
            tvFee.setText(args.getFeeWcaTxt());
            tvReceive.setText(args.getEstimatedValueWcaTxt());
        }
    }
}
