/*
 * Binds the Xfers deposit screen: a ViewFlipper root, a loading layout, and two included layouts
 * that each have their own child binding. The parent keeps a dirty flag and forwards invalidation
 * and execution to both children. One pass on the parent therefore refreshes the whole tree.
 * Pending work is reported if the parent's flag or either child reports it.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_new_deposit_to_xfers (the generated implementation of FragmentDepositXfersBinding). */
public class FragmentNewDepositToXfersBindingImpl extends FragmentDepositXfersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The view in slot 0 (the flipper) holds two includes. Each layout name is paired, by
        // position, with a slot and a layout id, so view_request_deposit_to_xfers_connect's
        // binding lands in bindings[2] and view_deposit_to_xfers_info's in bindings[3].
        sIncludes.setIncludes(0, new String[] {"view_request_deposit_to_xfers_connect", "view_deposit_to_xfers_info"}, new int[] {2, 3}, new int[] {com.valvirio.wallet.R.layout.view_request_deposit_to_xfers_connect, com.valvirio.wallet.R.layout.view_deposit_to_xfers_info});
        sViewsWithIds = new SparseIntArray();
        // Only the loading layout is found by id, and it goes to slot 1.
        sViewsWithIds.put(com.valvirio.wallet.R.id.loadingLayout, 1);
    }

    private boolean mDirty = true;

    public FragmentNewDepositToXfersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 slots: the root flipper, the loading layout and the two include
        // bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentNewDepositToXfersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ViewFlipper) bindings[0]
            , (com.valvirio.android.LoadingLayout) bindings[1]
            , (ViewRequestDepositToXfersConnectBinding) bindings[2]
            , (ViewDepositToXfersInfoBinding) bindings[3]);
        // Links each child to this binding, so a rebind that a child requests goes through the
        // parent.
        setContainedBinding(this.viewXfersConnect);
        setContainedBinding(this.viewDepositToXfersInfo);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        // The children are marked dirty before the parent's rebind is scheduled, so that pass
        // finds them pending too.
        viewXfersConnect.invalidateAll();
        viewDepositToXfersInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirty) {
                return true;
            }
        }
        // The children are checked only when the parent's own flag is clear. The first dirty child
        // ends the check.
        if (viewXfersConnect.hasPendingBindings()) {
            return true;
        }
        if (viewDepositToXfersInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change in an observed field marks the binding dirty. Returning true tells the base
        // class to schedule a rebind.
        synchronized (this) {
            mDirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared first. Each child then runs its own pending bindings, the
            // connect view before the info view.
            mDirty = false;
        }
        executeBindingsOn(viewXfersConnect);
        executeBindingsOn(viewDepositToXfersInfo);
    }
}
