/*
 * Supplies the bank transfer binding's views from a five-slot mapped array and keeps only
 * dirty-flag bookkeeping. Binding passes write nothing and setVariable refuses every id. A field
 * change only marks the binding dirty for another empty pass.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_request_deposit_to_bank_new (the generated implementation of FragmentRequestDepositToBankNewBinding). */
public class FragmentRequestDepositToBankNewBindingImpl extends FragmentRequestDepositToBankNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must agree with the casts in the private constructor, one through four
        // in declared order.
        sViewsWithIds.put(com.valvirio.wallet.R.id.bankDetailsContainer, 1);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvDepositCode, 2);
        sViewsWithIds.put(com.valvirio.wallet.R.id.btnCopyDepositCode, 3);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvNotes, 4);
    }

    private boolean mDirty = true;

    public FragmentRequestDepositToBankNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, because slot 0 holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentRequestDepositToBankNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[4]);
        // Tags the root so the view can be mapped back to this binding, then marks the binding
        // dirty for a first pass.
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
        // Returns false for any id, so generic callers learn that no variable was taken.
        return false;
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
            // There is nothing to write, so a pass only clears the flag.
            mDirty = false;
        }
    }
}
