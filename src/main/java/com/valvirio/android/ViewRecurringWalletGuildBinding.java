/*
 * Binds a small guide layout made of a text and a confirm button. The public constructor maps the
 * two views by id. The private one stores them in final fields, tags the root and requests a first
 * pass. A dirty flag under the instance lock records whether a pass is due, and executeBindings
 * clears it without changing any view.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of view_recurring_wallet_guild: where the coins of a recurring buy arrive in the wallet. */
public class ViewRecurringWalletGuildBinding extends ViewDataBinding {

    /**
     * Declared above the static table but assigned only in the private constructor, after the
     * super call returns.
     */
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.Button btnGotIt;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tvContent goes to slot 1 and btnGotIt to slot 2; mapBindings receives a size of 3, so
        // slot 2 is in range.
        sViewsWithIds.put(com.valvirio.R.id.tvContent, 1);
        sViewsWithIds.put(com.valvirio.R.id.btnGotIt, 2);
    }

    private boolean mDirty = true;

    public ViewRecurringWalletGuildBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewRecurringWalletGuildBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvContent = (android.widget.TextView) bindings[1];
        this.btnGotIt = (android.widget.Button) bindings[2];
        setRootTag(root);
        // Called last, so the flag is set and a pass is requested only once both fields and the
        // root tag exist.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirty = true;
        }
        // Sets the flag and returns true for any ids. The super call passes 0 local fields, so
        // there is no field table to consult.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirty = false;
        }
    }
}
