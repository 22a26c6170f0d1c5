/*
 * Pushes the five bindable values of the buy/sell input layout into its views, batching changes in
 * a bit mask. Each setter stores its value, sets its own bit in mDirtyFlags under the object lock,
 * notifies the property id and requests a rebind. executeBindings later takes and clears the mask
 * and updates only the views whose inputs changed. Coin availability sets the enabled state of the
 * input, currency and title views, read-only state sets the input's focusability, and the two
 * together choose the text colour of the input and currency views.
 */
package com.valvirio.android.trade.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import com.valvirio.android.trade.R;

public class LayoutCustomEditTextBuySellBindingImpl extends LayoutCustomEditTextBuySellBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 4 to 6 go to views that carry an id but take no bound value. Slots 0 to 3 are the
    // tagged views that receive values.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layoutTradeError, 4);
    sViewsWithIds.put(R.id.txtError, 5);
    sViewsWithIds.put(R.id.txtTransfer, 6);
  }

  /**
   * Bits are 0x1 isReadOnly, 0x2 price, 0x4 isCoinAvailable, 0x8 title, 0x10 currency and 0x20
   * full refresh. Bits 0x40 to 0x200 are set only inside executeBindings to record which branch a
   * condition took. The -1 start value is replaced when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public LayoutCustomEditTextBuySellBindingImpl(
      DataBindingComponent bindingComponent, View root) {
    // Seven slots match indices 0 to 6, which the private constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private LayoutCustomEditTextBuySellBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.valvirio.android.trade.ui.custome_view.TradeEditText) bindings[2]
        , (com.valvirio.android.trade.ui.custome_view.TradeErrorLayout) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        );
    // Tags that marked the bound views for mapBindings are cleared once the views are found.
    // setRootTag then ties this binding to root, and invalidateAll queues the first full bind.
    this.clMain.setTag(null);
    this.edtInput.setTag(null);
    this.txtCurrency.setTag(null);
    this.txtTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The mask is assigned, not ORed. Because 0x20 is part of every mask tested in
        // executeBindings, the next pass rewrites every bound view.
        mDirtyFlags = 32L;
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Each id routes to one setter. Ids this layout does not declare return false, so a caller can
    // tell the value was not taken. A value of the wrong type throws ClassCastException at the
    // cast.
    if (7667718 == variableId) {
      setIsReadOnly((Boolean) variable);
    }
    else if (7667720 == variableId) {
      setPrice((String) variable);
    }
    else if (7667717 == variableId) {
      setIsCoinAvailable((Boolean) variable);
    }
    else if (7667721 == variableId) {
      setTitle((String) variable);
    }
    else if (7667713 == variableId) {
      setCurrency((String) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setCurrency(String Currency) {
    this.mCurrency = Currency;
    synchronized(this) {
      // For example, calling setCurrency alone leaves 0x10, which matches only the 0x30 mask, so
      // the next pass changes just the text of txtCurrency.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(7667713);
    super.requestRebind();
  }
  @Override
  public void setIsCoinAvailable(Boolean IsCoinAvailable) {
    this.mIsCoinAvailable = IsCoinAvailable;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(7667717);
    super.requestRebind();
  }
  @Override
  public void setIsReadOnly(Boolean IsReadOnly) {
    this.mIsReadOnly = IsReadOnly;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7667718);
    super.requestRebind();
  }
  @Override
  public void setPrice(String Price) {
    this.mPrice = Price;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7667720);
    super.requestRebind();
  }
  @Override
  public void setTitle(String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(7667721);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (local field count 0), so this returns false and a field
    // change does not schedule a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // The mask is copied and cleared under the lock, so a setter called during this pass marks its
    // change for the next pass instead of losing it.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Boolean isReadOnly = mIsReadOnly;
    String price = mPrice;
    Boolean isCoinAvailable = mIsCoinAvailable;
    java.lang.String title = mTitle;
    java.lang.String currency = mCurrency;

    boolean isReadOnlyFalse = false;
    int isReadOnlyIsReadOnlyBooleanTrueShuttleGrayRegentGrayBooleanTrueAndroidColorShuttleGrayAndroidColorRegentGray = 0;
    int isCoinAvailableBooleanFalseGeyserIsReadOnlyBooleanTrueShuttleGrayRegentGrayIsCoinAvailableBooleanTrueShuttleGrayGeyser = 0;
    boolean isCoinAvailableFalse = false;
    boolean isReadOnly2 = false;

    if ((dirtyFlags & 0x21L) != 0) {
      // safeUnbox turns a null isReadOnly into false, so an unset value behaves as editable and
      // focusable.
      isReadOnly2 = androidx.databinding.ViewDataBinding.safeUnbox(isReadOnly);
    if((dirtyFlags & 0x200L) != 0) {
        if(isReadOnly2) {
                dirtyFlags |= 0x80L;
        }
        else {
                dirtyFlags |= 0x40L;
        }
    }
      // the field can take focus only when it is not read-only
      isReadOnlyFalse = androidx.databinding.ViewDataBinding.safeUnbox(Boolean.valueOf(!isReadOnly2));
    }
    if ((dirtyFlags & 0x25L) != 0) {
      // isCoinAvailableFalse holds the unboxed isCoinAvailable, true when it is true and false
      // when it is false or null. It is computed for 0x25 because both the enabled state and the
      // colour depend on it.
      isCoinAvailableFalse = androidx.databinding.ViewDataBinding.safeUnbox(isCoinAvailable);
    if((dirtyFlags & 0x25L) != 0) {
        if(isCoinAvailableFalse) {
                dirtyFlags |= 0x200L;
        }
        else {
                dirtyFlags |= 0x100L;
        }
    }
    }
    // 0x200 is set when the coin is available, so the read-only colour applies
    if ((dirtyFlags & 0x200L) != 0) {
      isReadOnly2 = androidx.databinding.ViewDataBinding.safeUnbox(isReadOnly);
    if((dirtyFlags & 0x200L) != 0) {
        if(isReadOnly2) {
                dirtyFlags |= 0x80L;
        }
        else {
                dirtyFlags |= 0x40L;
        }
    }
      // Read-only picks regent_gray, otherwise shuttle_gray. This is a colour resource id, which
      // is resolved in the next step.
      isReadOnlyIsReadOnlyBooleanTrueShuttleGrayRegentGrayBooleanTrueAndroidColorShuttleGrayAndroidColorRegentGray = ((isReadOnly2) ? (com.valvirio.R.color.regent_gray) : (com.valvirio.R.color.shuttle_gray));
    }
    if ((dirtyFlags & 0x25L) != 0) {
      // For example, isCoinAvailable false gives geyser whatever isReadOnly is. With
      // isCoinAvailable true, isReadOnly true gives regent_gray and false or null gives
      // shuttle_gray. getColor resolves the id with the root view's context.
      isCoinAvailableBooleanFalseGeyserIsReadOnlyBooleanTrueShuttleGrayRegentGrayIsCoinAvailableBooleanTrueShuttleGrayGeyser = getRoot().getContext().getColor(((!isCoinAvailableFalse) ? (com.valvirio.R.color.geyser) : (isReadOnlyIsReadOnlyBooleanTrueShuttleGrayRegentGrayBooleanTrueAndroidColorShuttleGrayAndroidColorRegentGray)));
    }
    if ((dirtyFlags & 0x24L) != 0) {
      // A null isCoinAvailable disables all three views, because it unboxed to false above.
      this.edtInput.setEnabled(isCoinAvailableFalse);
      this.txtCurrency.setEnabled(isCoinAvailableFalse);
      this.txtTitle.setEnabled(isCoinAvailableFalse);
    }
    if ((dirtyFlags & 0x21L) != 0) {
      this.edtInput.setFocusable(isReadOnlyFalse);
    }
    if ((dirtyFlags & 0x22L) != 0) {
      TextViewBindingAdapter.setText(this.edtInput, price);
    }
    if ((dirtyFlags & 0x25L) != 0) {
      this.edtInput.setTextColor(isCoinAvailableBooleanFalseGeyserIsReadOnlyBooleanTrueShuttleGrayRegentGrayIsCoinAvailableBooleanTrueShuttleGrayGeyser);
      this.txtCurrency.setTextColor(isCoinAvailableBooleanFalseGeyserIsReadOnlyBooleanTrueShuttleGrayRegentGrayIsCoinAvailableBooleanTrueShuttleGrayGeyser);
    }
    if ((dirtyFlags & 0x30L) != 0) {
      TextViewBindingAdapter.setText(this.txtCurrency, currency);
    }
    if ((dirtyFlags & 0x28L) != 0) {
      TextViewBindingAdapter.setText(this.txtTitle, title);
    }
  }
}
