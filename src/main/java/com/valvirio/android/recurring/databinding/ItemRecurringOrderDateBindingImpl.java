/*
 * Writes the label of a CadenceSubOption into the root text view. setData stores the value, sets
 * dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2 for a full refresh.
 * executeBindings takes the flags and clears them under the lock. If either bit is set, it reads
 * the label and passes it to the text adapter, so a null value leaves the text null.
 */
package com.valvirio.android.recurring.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.valvirio.android.CadenceSubOption;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemRecurringOrderDateBindingImpl extends ItemRecurringOrderDateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view has an id; only the root text view is mapped, into slot 0.
        sViewsWithIds = null;
    }
    /**
     * Every bit is set at first, so a rebind counts as pending before construction ends.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView0;

    public ItemRecurringOrderDateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemRecurringOrderDateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (androidx.appcompat.widget.AppCompatTextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of OR-ing, because 0x2 alone marks every expression
                // for refresh.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This is the only id the layout accepts; any other id leaves mData unchanged and returns
        // false.
        if (7602176 == variableId) {
            setData((CadenceSubOption) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable CadenceSubOption Data) {
        this.mData = Data;
        synchronized(this) {
            // OR keeps a pending 0x2 in place when the data also changes.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners about the change, using the same id that setVariable checks.
        notifyPropertyChanged(7602176);
        // Schedules executeBindings instead of writing to the view right away.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked block means a setData arriving during the pass
            // sets its bit again and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataLabel = null;
        com.valvirio.android.CadenceSubOption data = mData;

        // The mask 0x3 covers the data bit and the full-refresh bit. Example: after construction
        // the flags are 0x2, and 0x2 & 0x3 is nonzero, so the label is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null value skips the read, and dataLabel stays null.
                if (data != null) {
                    // read data.label
                    dataLabel = data.getLabel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs under the same mask as the read, so the text always gets the label read in this
            // pass.
            TextViewBindingAdapter.setText(this.mboundView0, dataLabel);
        }
    }
}
