/*
 * Fills the fiat currency row's icon and two text views from a CounterCurrency. The constructor
 * maps five views, keeps the expression-bound ones, and forces a first full rebind with
 * invalidateAll. setData and setVariable mark bit 0x1 in mDirtyFlags and request a rebind.
 * executeBindings consumes the flags and writes iconUrl to the image view and name to both text
 * views. No observable fields are watched, so a changed CounterCurrency shows on screen only when
 * setData is called again.
 */
package com.valvirio.android.recurring.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valvirio.android.ImageBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.valvirio.android.recurring.R;
import androidx.databinding.DataBindingComponent;

public class ItemRecurringOrdersSelectFiatCurrencyBindingImpl extends ItemRecurringOrdersSelectFiatCurrencyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // ivChecked has only an id and no expression. It takes slot 4, after the expression-bound
        // slots 0 to 3.
        sViewsWithIds.put(R.id.ivChecked, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public ItemRecurringOrdersSelectFiatCurrencyBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root FrameLayout, 1 is the icon, 2 and 3 are the text views, and 4
        // is ivChecked.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemRecurringOrdersSelectFiatCurrencyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 become tvNotSelected and tvSelected in the base class. ivChecked comes
        // from slot 4 through sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the lookup tag from each bound view once it has been found.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvNotSelected.setTag(null);
        this.tvSelected.setTag(null);
        setRootTag(root);
        // Schedules the first rebind so the views get values even if setData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, the full-rebind bit. It falls inside the 0x3 mask in
                // executeBindings, so every view is rewritten.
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
        // 7602176 is the only id accepted and maps to data. Any other id returns false and leaves
        // the binding unchanged.
        if (7602176 == variableId) {
            setData((com.valvirio.android.CounterCurrency) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.valvirio.android.CounterCurrency Data) {
        this.mData = Data;
        synchronized(this) {
            // ORing bit 0x1 keeps any pending full-rebind bit. Calling setData twice before a
            // rebind still leads to one rebind that uses the latest value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7602176);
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
            // Copying and zeroing the flags under the lock means a setData made during the view
            // writes below marks a new bit and triggers its own rebind.
            mDirtyFlags = 0;
        }
        java.lang.String dataIconUrl = null;
        java.lang.String dataName = null;
        com.valvirio.android.CounterCurrency data = mData;

        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so values are
        // read. With flags 0 the method writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null data, dataIconUrl and dataName stay null, and those nulls are passed
                // on to the three views below.
                if (data != null) {
                    // read data.iconUrl
                    dataIconUrl = data.getIconUrl();
                    // read data.name
                    dataName = data.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ImageBindingAdapter.setImageUrl(this.mboundView1, dataIconUrl);
            // The same name goes to both text views on every rebind.
            TextViewBindingAdapter.setText(this.tvNotSelected, dataName);
            TextViewBindingAdapter.setText(this.tvSelected, dataName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
