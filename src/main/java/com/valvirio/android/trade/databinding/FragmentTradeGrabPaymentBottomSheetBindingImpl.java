/*
 * Builds the binding for fragment_trade_grab_payment_bottom_sheet. mapBindings walks the root view
 * into a three-slot array: slot 0 is the root LinearLayout, and slots 1 and 2 are the views listed
 * in sViewsWithIds. The layout declares no variables and no observed fields, so a rebind only
 * reads and clears the dirty flags.
 */
package com.valvirio.android.trade.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Maps the views of fragment_trade_grab_payment_bottom_sheet by id.
 */
public class FragmentTradeGrabPaymentBottomSheetBindingImpl extends FragmentTradeGrabPaymentBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The numbers are indexes into the bindings array, and index 0 is kept for the root. That
        // is why mapBindings is asked for 3 slots: the root plus these two views.
        sViewsWithIds.put(com.valvirio.android.trade.R.id.btnBack, 1);
        sViewsWithIds.put(com.valvirio.android.trade.R.id.webView, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentTradeGrabPaymentBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The private constructor takes the mapped array, so the views are looked up once, before
        // the superclass receives them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentTradeGrabPaymentBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 0 means no observable fields are watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.webkit.WebView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared after mapping; the mapper has already matched it before
        // this constructor runs.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 1 is set. Any non-zero value makes hasPendingBindings report true until
            // executeBindings clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are swapped out under the lock so a concurrent invalidateAll is not lost, but
        // nothing here uses them.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set until the constructor's invalidateAll call replaces them with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
