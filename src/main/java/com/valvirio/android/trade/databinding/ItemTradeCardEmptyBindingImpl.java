/*
 * Renders the card-empty item: a FrameLayout root wrapping one EmptyGeneralView whose title and
 * content text depend on mIsCheckoutAvailable. setIsCheckoutAvailable and invalidateAll set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object's lock and pushes only the parts they mark. Bit 0x1 means the Boolean changed; bit 0x2
 * means a full refresh, which also applies the fixed margin and text styles. The constructor ends
 * with invalidateAll, so the first pass sets everything.
 */
package com.valvirio.android.trade.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valvirio.android.mvvm.view.custom.EmptyGeneralView;
import androidx.databinding.DataBindingComponent;
import com.valvirio.android.trade.R;

public class ItemTradeCardEmptyBindingImpl extends ItemTradeCardEmptyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * Starts with all bits set so hasPendingBindings is true before the first pass; the constructor
   * then narrows it to 0x2.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final FrameLayout mboundView0;
  @NonNull
  private final EmptyGeneralView mboundView1;

  public ItemTradeCardEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: index 0 is the FrameLayout root and index 1 the EmptyGeneralView. No view ids or
    // included layouts are mapped, so both views are found by their binding tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemTradeCardEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (EmptyGeneralView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so any pending 0x1 bit is replaced by 0x2. The 0x3 mask in
      // executeBindings still covers the Boolean's views on a full refresh.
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
    // Accepts only the one variable id this layout declares; any other id returns false so callers
    // can tell it was not applied.
    if (7667716 == variableId) {
      setIsCheckoutAvailable((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIsCheckoutAvailable(@Nullable Boolean IsCheckoutAvailable) {
    this.mIsCheckoutAvailable = IsCheckoutAvailable;
    synchronized(this) {
      // Bit 0x1 marks only the Boolean's views dirty, so the fixed styles under bit 0x2 are not
      // reapplied.
      mDirtyFlags |= 0x1L;
    }
    // Property-change listeners for this variable id are told before the rebind is scheduled.
    notifyPropertyChanged(7667716);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Copying and zeroing the flags under the lock means a setter call that lands during this pass
    // sets fresh bits and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean isCheckoutAvailable = mIsCheckoutAvailable;
    java.lang.String emptyContentValue = null;
    java.lang.String emptyTitleValue = null;

    // Either a changed Boolean or a full refresh recomputes the texts. safeUnbox turns null into
    // false, so for null or false the title is trade_text_no_cards_available and the content is an
    // empty string. For true, the title is trade_text_have_not_add_card and the content is
    // trade_text_add_card_start.
    if ((dirtyFlags & 0x3L) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(isCheckoutAvailable)
                    boolean androidxDatabindingViewDataBindingSafeUnboxIsCheckoutAvailable = androidx.databinding.ViewDataBinding.safeUnbox(isCheckoutAvailable);
      if((dirtyFlags & 0x3L) != 0) {
        if(androidxDatabindingViewDataBindingSafeUnboxIsCheckoutAvailable) {
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
        }
        else {
                dirtyFlags |= 0x4L;
                dirtyFlags |= 0x10L;
        }
      }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(isCheckoutAvailable) ? @string/trade_text_add_card_start : ""
                    emptyContentValue = ((androidxDatabindingViewDataBindingSafeUnboxIsCheckoutAvailable) ? (mboundView1.getResources().getString(R.string.trade_text_add_card_start)) : (""));


                    // read androidx.databinding.ViewDataBinding.safeUnbox(isCheckoutAvailable) ? @string/trade_text_have_not_add_card : @string/trade_text_no_cards_available
                    emptyTitleValue = ((androidxDatabindingViewDataBindingSafeUnboxIsCheckoutAvailable) ? (mboundView1.getResources().getString(R.string.trade_text_have_not_add_card)) : (mboundView1.getResources().getString(R.string.trade_text_no_cards_available)));
    }
    // Only a full refresh (bit 0x2) sets the top margin value and the two text appearances,
    // because none of them depends on the variable.
    if ((dirtyFlags & 0x2L) != 0) {

      this.mboundView1.setSetMarginTop(26);
      this.mboundView1.setSetContentStyle(com.valvirio.R.style.CHKTextAppearance_Regular_12);
      this.mboundView1.setSetTitleStyle(com.valvirio.R.style.CHKTextAppearance_Bold_16);
    }
    // Uses the same mask as the computation above, so the strings are pushed only when they were
    // just recomputed; otherwise both locals would still be null.
    if ((dirtyFlags & 0x3L) != 0) {

      this.mboundView1.setEmptyContentValue(emptyContentValue);
      this.mboundView1.setEmptyTitleValue(emptyTitleValue);
    }
  }
}
