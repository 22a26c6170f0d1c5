/*
 * Binds the order-success layout and shows a single string in it. The constructor resolves nine
 * views through mapBindings and passes the seven views found by id to the parent binding. It keeps
 * the root LinearLayout and the TextView at slot 1 for itself. setAmountAddedUI sets dirty bit 0x1
 * and invalidateAll sets bit 0x2, and both request a rebind. executeBindings takes and clears the
 * flags under the object lock, then writes the string into that TextView when either bit was set.
 */
package com.valvirio.android.trade.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Maps the views of fragment_trade_order_success by id and shows amountAddedUI.
 */
public class FragmentTradeOrderSuccessBindingImpl extends FragmentTradeOrderSuccessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the bindings array. Slots 0 and 1 are not
        // listed because they hold the root and the text view the constructor keeps for itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.android.trade.R.id.txtEarnedPoint, 2);
        sViewsWithIds.put(com.valvirio.android.trade.R.id.txtViewOrderDetail, 3);
        sViewsWithIds.put(com.valvirio.android.trade.R.id.cvEarn, 4);
        sViewsWithIds.put(com.valvirio.android.trade.R.id.btnEarn, 5);
        sViewsWithIds.put(com.valvirio.android.trade.R.id.cvDCA, 6);
        sViewsWithIds.put(com.valvirio.android.trade.R.id.btBackToTrade, 7);
        sViewsWithIds.put(com.valvirio.android.trade.R.id.btBackToWallet, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public FragmentTradeOrderSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the length of the bindings array: slots 0 to 8, matching the highest slot (8) in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentTradeOrderSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. Nothing is observed, so onFieldChange has
        // nothing to react to and returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the layout tag once the view is held in its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Lets the first rebind run even if setAmountAddedUI is never called, in which case the
        // TextView gets a null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flags are assigned rather than OR-ed, so a pending 0x1 is dropped. That loses
            // nothing, because executeBindings acts on either bit.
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
        // Accepts only the amountAddedUI id and returns false for any other. A value that is not a
        // String throws ClassCastException at the cast.
        if (7667712 == variableId) { setAmountAddedUI((java.lang.String) variable); return true; }
        return false;
    }

    public void setAmountAddedUI(@Nullable java.lang.String amountAddedUI) {
        this.mAmountAddedUI = amountAddedUI;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(0);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 covers both bits. Right after construction the flags are 0x2, so the text is
        // written. After setAmountAddedUI the 0x1 bit is set, so the text is written again.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mAmountAddedUI);
        }
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 0x2 before any
     * rebind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
