/*
 * Concrete binding for item_trade_grab_wallet. It maps the inflated view tree into an array and
 * hands five id-carrying views plus one text view to the parent constructor, then keeps a single
 * dirty bit. Construction sets that bit and requests a rebind. executeBindings later clears the
 * flags under the instance lock and, if the bit was set, fills tvGrabPayLimits with a fixed string
 * resource.
 */
package com.valvirio.android.trade.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.valvirio.android.ImageBindingAdapter;

public class ItemTradeGrabWalletBindingImpl extends ItemTradeGrabWalletBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root, and slot 1,
        // tvGrabPayLimits, has no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.valvirio.android.trade.R.id.llRootView, 2);
        sViewsWithIds.put(com.valvirio.android.trade.R.id.llGrabContent, 3);
        sViewsWithIds.put(com.valvirio.android.trade.R.id.ivChecked, 4);
        sViewsWithIds.put(com.valvirio.android.trade.R.id.llWarning, 5);
        sViewsWithIds.put(com.valvirio.android.trade.R.id.tvCardWarning, 6);
    }

    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ItemTradeGrabWalletBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Seven slots cover index 0 to 6: the root, tvGrabPayLimits and the five ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemTradeGrabWalletBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Argument positions follow the id map: llRootView is mapped to 2, so bindings[2] is
        // passed as the llRootView argument, while bindings[1] becomes tvGrabPayLimits.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // The root and tvGrabPayLimits have their tags reset to null after mapping; setRootTag
        // then ties this binding to the root view.
        this.mboundView0.setTag(null);
        this.tvGrabPayLimits.setTag(null);
        setRootTag(root);
        // Invalidating last means the rebind is requested only after every field and the root tag
        // are in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside the lock means a bit set by invalidateAll
            // during the view update survives for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is the only flag this class sets, so the text is applied once per invalidation,
        // starting with the one at construction.
        if ((dirtyFlags & 0x1L) != 0) {
            ImageBindingAdapter.setText(this.tvGrabPayLimits,
                this.tvGrabPayLimits.getResources().getString(com.valvirio.android.trade.R.string.trade_text_grab_selected_content2));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
