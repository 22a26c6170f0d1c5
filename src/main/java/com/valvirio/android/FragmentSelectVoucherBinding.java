/*
 * Concrete voucher-picker binding for SelectVoucherBinding. One mapBindings pass fills slots 1 to
 * 6 from sViewsWithIds, using ids from the account module's resources, and the private constructor
 * casts them to the parent's view types. There are no variables or observables, so mDirty is the
 * only state: invalidateAll sets it, executeBindings clears it, and it is read under the instance
 * lock.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_select_voucher (the generated implementation of SelectVoucherBinding). */
public class FragmentSelectVoucherBinding extends SelectVoucherBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers here fix the order of the casts in the private constructor.
        sViewsWithIds.put(com.valvirio.account.R.id.etSearchVoucher, 1);
        sViewsWithIds.put(com.valvirio.account.R.id.btApplyVoucher, 2);
        sViewsWithIds.put(com.valvirio.account.R.id.groupEmpty, 3);
        sViewsWithIds.put(com.valvirio.account.R.id.emptyDescription, 4);
        sViewsWithIds.put(com.valvirio.account.R.id.swipeRefresh, 5);
        sViewsWithIds.put(com.valvirio.account.R.id.recyclerView, 6);
    }

    private boolean mDirty = true;

    public FragmentSelectVoucherBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is 7, one more than the highest slot, 6; slot 0 is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSelectVoucherBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot order. Reordering the ids or the parent's parameters hands
        // views to the wrong fields, and where the types differ it throws a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]);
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
            // Returns the flag directly, so it is true from construction until the first
            // executeBindings.
            return mDirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id returns false, so values set here are ignored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields nothing is registered, and returning false means no rebind is
        // requested from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag; there is no expression to evaluate.
            mDirty = false;
        }
    }
}
