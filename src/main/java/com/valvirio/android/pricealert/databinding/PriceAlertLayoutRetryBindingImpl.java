/*
 * Implements the retry layout binding, which carries no variables or observed data. It maps the
 * root ConstraintLayout and three child views into slots, clears the root's tag and keeps a single
 * dirty bit that executeBindings clears without writing to any view. Its visibility is set from
 * outside by the list screen binding through getRoot.
 */
package com.valvirio.android.pricealert.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.valvirio.android.pricealert.R;
import com.valvirio.android.views.custom.HakoButton;

public class PriceAlertLayoutRetryBindingImpl extends PriceAlertLayoutRetryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    /**
     * Root view from slot 0, kept so its tag can be cleared.
     */
    private final ConstraintLayout mboundView0;

    static {
        // No nested includes; the image, text and button are found by id into slots 1 to 3.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_iv, 1);
        sViewsWithIds.put(R.id.error_tv, 2);
        sViewsWithIds.put(R.id.btnRetry, 3);
    }

    public PriceAlertLayoutRetryBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        // Four slots, root plus three children, are filled in one walk of root.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PriceAlertLayoutRetryBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Zero observed fields; the casts take the button from slot 3, the image from slot 1 and
        // the text from slot 2, an order that differs from the constructor's parameter order.
        super(dataBindingComponent, root, 0
            , (HakoButton) bindings[3]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Only the root's tag is cleared; the children keep theirs because they were found by id.
        this.mboundView0.setTag(null);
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
        // Clearing the flag is the whole pass; this is what executeBindingsOn in the list binding
        // reaches for the retry panel.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
