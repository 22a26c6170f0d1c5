/*
 * Wires the remaining-funds warning layout to FundRemainingBinding: the library's view walk fills
 * slots 1 to 4 from the account module's id table, and the private constructor casts them into a
 * close icon, a RecyclerView, a close-anyway button and a cancel button, passed to the base in
 * that order. The binding has no variables; mDirty, set at creation and by invalidateAll and
 * cleared by executeBindings, is its only state.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of dialog_fund_remaining_warning (the generated implementation of FundRemainingBinding). */
public class DialogFundRemainingWarningBinding extends FundRemainingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.account.R.id.ivClose, 1);
        sViewsWithIds.put(com.valvirio.account.R.id.rvFundBalance, 2);
        sViewsWithIds.put(com.valvirio.account.R.id.btCloseAnyway, 3);
        sViewsWithIds.put(com.valvirio.account.R.id.btCancel, 4);
    }

    private boolean mDirty = true;

    public DialogFundRemainingWarningBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: slot 0 is the root and the four tabled views take 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogFundRemainingWarningBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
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
            return mDirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so a field change never triggers a rebind; the base gets zero local
        // fields, so there are none to watch.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirty = false;
        }
    }
}
