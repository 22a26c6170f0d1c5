/*
 * Implements the coin-wallet item binding for a layout with no bound expressions, so its only job
 * is to locate the views and hand them to the parent. sViewsWithIds maps each view id to a slot in
 * the array that mapBindings fills, and slot 0 holds the LinearLayoutCompat root. Dirty flags are
 * kept only to answer hasPendingBindings, and executeBindings clears them without touching any
 * view.
 */
package com.valvirio.android.trade.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.valvirio.android.trade.R;

public class ItemTradeCoinWalletBindingImpl extends ItemTradeCoinWalletBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 4 must match the casts in the private constructor, so changing an index here
    // means changing it there too.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.flRootView, 1);
    sViewsWithIds.put(R.id.tvBalance, 2);
    sViewsWithIds.put(R.id.tvDeposit, 3);
    sViewsWithIds.put(R.id.ivChecked, 4);
  }
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

  public ItemTradeCoinWalletBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root at index 0 plus the four views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemTradeCoinWalletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The single bit 0x1 just marks a pass as pending, since there is no variable to track.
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
    // Nothing is rendered here; clearing the flags makes hasPendingBindings return false after the
    // first pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
