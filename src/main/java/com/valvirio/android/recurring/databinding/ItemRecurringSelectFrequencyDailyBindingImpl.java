/*
 * Drives the daily frequency row from two inputs: the option's label text and whether the row is
 * selected. The setters mark separate bits in mDirtyFlags (0x1 for the selection flag, 0x2 for
 * data) and request a rebind. invalidateAll sets 0x4, which covers both. executeBindings splits
 * its work by mask, so a change to one input rewrites only the views bound to it. The three
 * expression-bound child views get their visibility from the selection flag, and two of them also
 * show the label.
 */
package com.valvirio.android.recurring.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.valvirio.android.ViewVisibilityKt;
import com.valvirio.android.recurring.R;
import androidx.databinding.DataBindingComponent;

public class ItemRecurringSelectFrequencyDailyBindingImpl extends ItemRecurringSelectFrequencyDailyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tvSubName carries only an id, so it takes slot 4, after the expression-bound slots 0 to
        // 3.
        sViewsWithIds.put(R.id.tvSubName, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @Nullable
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @Nullable
    private final android.widget.ImageButton mboundView3;

    public ItemRecurringSelectFrequencyDailyBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root FrameLayout, 1 and 2 are text views, 3 is an ImageButton, and
        // 4 is tvSubName.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemRecurringSelectFrequencyDailyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only tvSubName goes to the base class. The three expression-bound children stay private
        // to this class.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageButton) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Forces a first full rebind, so visibility and text are set even before either setter
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies in both the 0x5 and the 0x6 masks, so one invalidation refreshes
                // both the visibility group and the text group.
                mDirtyFlags = 0x4L;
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
        // Two ids are accepted: 7602177 for the selection flag and 7602176 for data. Any other id
        // returns false.
        if (7602177 == variableId) {
            setIsSelected((java.lang.Boolean) variable);
        }
        else if (7602176 == variableId) {
            setData((com.valvirio.android.CadenceMainOption) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.valvirio.android.CadenceMainOption Data) {
        this.mData = Data;
        synchronized(this) {
            // data owns bit 0x2. It is ORed in so that a pending selection bit or full-rebind bit
            // survives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7602176);
        super.requestRebind();
    }
    @Override
    public void setIsSelected(@Nullable Boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            // The selection flag owns bit 0x1, so changing it alone leaves the label text
            // untouched on the next rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7602177);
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
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags together under the lock keeps a setter call made
            // during the view writes from losing its bit.
            mDirtyFlags = 0;
        }
        boolean safeUnboxIsSelected = false;
        java.lang.String dataLabel = null;
        boolean safeUnboxNotSelected = false;
        java.lang.Boolean IsSelected = mIsSelected;
        com.valvirio.android.CadenceMainOption data = mData;

        // 0x5 covers the selection bit and the full-rebind bit. safeUnbox turns a null flag into
        // false, and the second value is its negation. Example: null gives false and true, so the
        // not-selected text view is shown while the other two views are not.
        if ((dirtyFlags & 0x5L) != 0) {



                // read safeUnbox(isSelected)
                safeUnboxIsSelected = androidx.databinding.ViewDataBinding.safeUnbox(IsSelected);
                // read safeUnbox(!safeUnbox(isSelected))
                safeUnboxNotSelected = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!safeUnboxIsSelected));
        }
        // 0x6 covers the data bit and the full-rebind bit. Example: after setIsSelected only, the
        // flags are 0x1, this test fails, and the label is neither read nor rewritten.
        if ((dirtyFlags & 0x6L) != 0) {



                // With null data the label stays null, and null is written to both text views
                // below.
                if (data != null) {
                    // read data.label
                    dataLabel = data.getLabel();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // mboundView1 receives the negated flag, while mboundView2 and mboundView3 receive the
            // flag itself, so the two groups always get opposite values.
            ViewVisibilityKt.setVisible(this.mboundView1, safeUnboxNotSelected);
            ViewVisibilityKt.setVisible(this.mboundView2, safeUnboxIsSelected);
            ViewVisibilityKt.setVisible(this.mboundView3, safeUnboxIsSelected);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Both text views get the same label, so whichever group is visible shows it.
            TextViewBindingAdapter.setText(this.mboundView1, dataLabel);
            TextViewBindingAdapter.setText(this.mboundView2, dataLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isSelected
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
