/*
 * Wires the enable-two-factor layout to DialogEnable2FaBinding: the library walks the root, places
 * each view whose id is in the static table into its slot, and the private constructor casts slots
 * 1 to 4 into the close icon, message, cancel and confirm fields. Nothing is bound from data; the
 * binding keeps only a dirty flag, raised by invalidateAll and field changes and cleared by
 * executeBindings.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of dialog_enable_2fa (the generated implementation of DialogEnable2FaBinding). */
public class DialogEnable2faBinding extends DialogEnable2FaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The numbers are array slots, not view ids: slot 0 holds the root, so the four views fill
        // 1 to 4 and mapBindings is asked for 5.
        sViewsWithIds.put(com.valvirio.R.id.closeButton, 1);
        sViewsWithIds.put(com.valvirio.R.id.messageText, 2);
        sViewsWithIds.put(com.valvirio.R.id.cancelButton, 3);
        sViewsWithIds.put(com.valvirio.R.id.confirmButton, 4);
    }

    private boolean mDirty = true;

    public DialogEnable2faBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogEnable2faBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Marks the binding dirty, and returning true tells the base to schedule a rebind for this
        // change.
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
    }
}
