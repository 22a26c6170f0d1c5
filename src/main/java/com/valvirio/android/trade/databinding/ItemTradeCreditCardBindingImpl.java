/*
 * Renders one credit card row from a TradeCreditCardAdapterModel. The icon URL goes into an
 * ImageView through ImageBindingAdapter, the holder name into one text view, and "* " plus the
 * last four digits into another. setData stores the model, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the bits under lock
 * and, when either is set, reads the three getters and writes all three views. Views with ids are
 * found through sViewsWithIds and handed to the parent, and the views that receive values stay
 * private here.
 */
package com.valvirio.android.trade.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valvirio.android.ImageBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import com.valvirio.android.trade.R;
import com.valvirio.android.trade.ui.adapter.TradeCreditCardAdapterModel;

public class ItemTradeCreditCardBindingImpl extends ItemTradeCreditCardBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 4 to 6 follow the root at 0 and the three expression-bound views at 1 to 3; these
    // numbers must match the casts in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.flRootView, 4);
    sViewsWithIds.put(R.id.ivChecked, 5);
    sViewsWithIds.put(R.id.tvBlocked, 6);
  }
  /**
   * All bits stay set until the constructor's invalidateAll, so the binding is reported as pending
   * from creation.
   */
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.ImageView mboundView1;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView2;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView3;

  public ItemTradeCreditCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root, three bound views and three views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ItemTradeCreditCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent receives slots 4, 5 and 6 as flRootView, ivChecked and tvBlocked.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A full refresh sets 0x2, which the 0x3 mask in executeBindings treats the same as a model
      // change.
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
    // Only the id that setData notifies on is accepted; other ids return false without touching
    // mData.
    if (7667714 == variableId) {
      setData((TradeCreditCardAdapterModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable TradeCreditCardAdapterModel Data) {
    // The field is written before the dirty bit is set, so a pass triggered by this call reads the
    // new model.
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7667714);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Copying and then zeroing the flags under the lock lets a setData during this pass schedule
    // another one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.valvirio.android.trade.ui.adapter.TradeCreditCardAdapterModel data = mData;
    java.lang.String dataGetLast4Digits = null;
    java.lang.String dataGetCardIconUrl = null;
    java.lang.String last4DigitsText = null;
    java.lang.String dataGetCardHolderName = null;

    // If data is null, the three getter results stay null, and null is what the adapters receive
    // for the icon and the name.
    if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.getCardIconUrl()
                    dataGetCardIconUrl = data.getCardIconUrl();
                    // read data.getCardHolderName()
                    dataGetCardHolderName = data.getCardHolderName();
                    // read data.getLast4Digits()
                    dataGetLast4Digits = data.getLast4Digits();
                }


                // "* " followed by the last four digits
                last4DigitsText = "* " + dataGetLast4Digits;
    }
    // Same mask as above, so views are written only when the strings were just read. For digits
    // "1234" the third view shows "* 1234".
    if ((dirtyFlags & 0x3L) != 0) {

      ImageBindingAdapter.setImageUrl(this.mboundView1, dataGetCardIconUrl);
      TextViewBindingAdapter.setText(this.mboundView2, dataGetCardHolderName);
      TextViewBindingAdapter.setText(this.mboundView3, last4DigitsText);
    }
  }
}
