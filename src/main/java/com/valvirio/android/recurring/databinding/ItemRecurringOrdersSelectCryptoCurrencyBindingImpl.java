/*
 * Connects the crypto currency row's views to a BaseCurrency value. The constructor maps the
 * layout's views into an indexed array and keeps the expression-bound ones. It then calls
 * invalidateAll so the first rebind fills every view. setData and setVariable record which input
 * changed in mDirtyFlags and request a rebind. executeBindings later reads name, iconUrl and
 * symbol once and pushes them into one image view and four text views. After construction,
 * mDirtyFlags is read and written only under synchronized(this).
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

public class ItemRecurringOrdersSelectCryptoCurrencyBindingImpl extends ItemRecurringOrdersSelectCryptoCurrencyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry only an id and no binding expression, keyed by id. They fill array
        // slots 6 to 8, after the expression-bound slots 0 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llNotSelect, 6);
        sViewsWithIds.put(R.id.llSelected, 7);
        sViewsWithIds.put(R.id.ivChecked, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;

    public ItemRecurringOrdersSelectCryptoCurrencyBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots. Slot 0 is the root FrameLayout, slots 1 to 5 are the expression-bound views,
        // and slots 6 to 8 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemRecurringOrdersSelectCryptoCurrencyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 and 5 are the two text views the base class exposes as tvNotSelected and
        // tvSelected. The local field count is 0, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that was used to find each view during mapping, so the views no longer
        // carry it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvNotSelected.setTag(null);
        this.tvSelected.setTag(null);
        setRootTag(root);
        // Without this call, the row would show the layout's static content until setData is first
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, the full-rebind bit. executeBindings tests 0x3, so this bit
                // alone refreshes every view even while mData is null.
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
        // 7602176 is the only id this binding accepts, and it routes to data. Any other id returns
        // false, which tells the caller the variable does not belong to this layout.
        if (7602176 == variableId) {
            setData((com.valvirio.android.BaseCurrency) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.valvirio.android.BaseCurrency Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 marks that data changed. The bit is ORed in so that a pending full-rebind
            // bit is kept.
            mDirtyFlags |= 0x1L;
        }
        // Listeners registered on this binding for that id are notified at once. The views
        // themselves change only when the scheduled rebind runs.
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
            // The flags are taken and cleared in one synchronized block. A setData that arrives
            // during the view writes below therefore sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataName = null;
        java.lang.String dataIconUrl = null;
        java.lang.String dataSymbol = null;
        com.valvirio.android.BaseCurrency data = mData;

        // Example: after only setData the flags are 0x1, and 0x1 & 0x3 is nonzero, so all three
        // getters run. With flags 0, nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null data, all three strings stay null. Every setter below then receives
                // null: the text views show empty and the image adapter gets a null URL.
                if (data != null) {
                    // read data.name
                    dataName = data.getName();
                    // read data.iconUrl
                    dataIconUrl = data.getIconUrl();
                    // read data.symbol
                    dataSymbol = data.getSymbol();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ImageBindingAdapter.setImageUrl(this.mboundView1, dataIconUrl);
            TextViewBindingAdapter.setText(this.mboundView2, dataName);
            TextViewBindingAdapter.setText(this.mboundView3, dataSymbol);
            // name feeds both mboundView2 and tvNotSelected, and symbol feeds both mboundView3 and
            // tvSelected. Each value is therefore written to two text views on every rebind.
            TextViewBindingAdapter.setText(this.tvNotSelected, dataName);
            TextViewBindingAdapter.setText(this.tvSelected, dataSymbol);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
