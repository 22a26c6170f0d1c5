/*
 * Implements the fiat currency row binding, which has no variables and no observed data. It only
 * locates the root and name views and keeps a single dirty bit, which executeBindings clears
 * without writing to any view.
 */
package com.valvirio.android.pricealert.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.valvirio.android.pricealert.R;

public class LayoutPriceAlertFiatCurrencyBindingImpl extends LayoutPriceAlertFiatCurrencyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        // No included layouts; the name view is found by id into slot 1, while the root takes slot
        // 0.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtFiatName, 1);
    }

    public LayoutPriceAlertFiatCurrencyBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        // Both slots are filled in one walk of root.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutPriceAlertFiatCurrencyBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so no LiveData or observable is ever registered and onFieldChange
        // has nothing to act on.
        super(dataBindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (AppCompatTextView) bindings[1]
            );
        // Only the root's tag is cleared; the name view keeps its tag because it was found by id.
        this.rlFiat.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 alone stands for all pending work here.
                mDirtyFlags = 0x1L;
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
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole pass, since there are no values to push; after it
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
