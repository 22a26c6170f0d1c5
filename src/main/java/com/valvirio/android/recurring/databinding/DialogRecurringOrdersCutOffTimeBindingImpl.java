/*
 * Concrete binding for the cut-off-time dialog layout: its constructor finds the root FrameLayout
 * and four id-bearing views through ViewDataBinding.mapBindings and passes them to the abstract
 * parent. It tracks no variables or observable fields, so a rebind only clears the dirty flag and
 * writes no view values.
 */
package com.valvirio.android.recurring.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valvirio.android.recurring.R;
import androidx.databinding.DataBindingComponent;

public class DialogRecurringOrdersCutOffTimeBindingImpl extends DialogRecurringOrdersCutOffTimeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.layoutBackground, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.tvContent, 3);
    sViewsWithIds.put(R.id.tvGotIt, 4);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;

  public DialogRecurringOrdersCutOffTimeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private DialogRecurringOrdersCutOffTimeBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The slot order differs from the parent's parameter order: tvTitle is slot 2 but the last
    // argument, and tvContent and tvGotIt are slots 3 and 4. The local field count is 0 because
    // nothing is observed.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the layout's tag on the root view; setRootTag then associates this binding with that
    // root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flag value with 0x1 and schedules the first rebind.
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
    // Clearing the flag under the lock makes hasPendingBindings report false after this pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
