/*
 * Pushes the swap layout's five bindable values into its views through a dirty-bit mask. A setter
 * stores its value, sets its bit under the object lock, notifies the property id and requests a
 * rebind. executeBindings then takes and clears the mask and updates only the views whose masks
 * match. Coin availability enables or disables the input, currency and title views and picks the
 * text colour of the input and currency. The icon bitmap goes to imgIcon through
 * ImageBindingAdapter.
 */
package com.valvirio.android.trade.databinding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.valvirio.android.ImageBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import com.valvirio.android.trade.R;

public class LayoutCustomEditTextSwapBindingImpl extends LayoutCustomEditTextSwapBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 5 to 9 hold views found by id that take no bound values. Slots 0 to 4 are the root and
    // the four views that do.
    sViewsWithIds.put(R.id.clMain, 5);
    sViewsWithIds.put(R.id.clCurrency, 6);
    sViewsWithIds.put(R.id.imgDown, 7);
    sViewsWithIds.put(R.id.txtError, 8);
    sViewsWithIds.put(R.id.txtTransfer, 9);
  }

  /**
   * The root is kept here because the base class exposes no field for it, and its tag is cleared
   * like those of the other bound views.
   */
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Bits are 0x1 icon, 0x2 isCoinAvailable, 0x4 title, 0x8 currency, 0x10 price and 0x20 full
   * refresh. 0x40 and 0x80 only record the availability branch inside executeBindings. The -1
   * start value is replaced when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public LayoutCustomEditTextSwapBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Ten slots, one for each index 0 to 9 that the private constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private LayoutCustomEditTextSwapBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (com.valvirio.android.trade.ui.custome_view.TradeErrorLayout) bindings[5]
        , (com.valvirio.android.trade.ui.custome_view.TradeEditText) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        );
    this.edtInput.setTag(null);
    this.imgIcon.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.txtCurrency.setTag(null);
    this.txtTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Every mask in executeBindings includes 0x20, so this forces all bound views to be
        // rewritten on the next pass.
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
    // The variable ids are the same ones the buy/sell binding uses for the shared variables.
    // Unknown ids return false, and a value of the wrong type fails at its cast.
    if (7667715 == variableId) {
      setIcon((Bitmap) variable);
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
    else if (7667720 == variableId) {
      setPrice((String) variable);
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
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(7667713);
    super.requestRebind();
  }
  @Override
  public void setIcon(Bitmap Icon) {
    this.mIcon = Icon;
    synchronized(this) {
      // For example, setIcon alone sets 0x1, which matches only the 0x21 mask, so the next pass
      // sets just imgIcon.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7667715);
    super.requestRebind();
  }
  @Override
  public void setIsCoinAvailable(Boolean IsCoinAvailable) {
    this.mIsCoinAvailable = IsCoinAvailable;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7667717);
    super.requestRebind();
  }
  @Override
  public void setPrice(String Price) {
    this.mPrice = Price;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(7667720);
    super.requestRebind();
  }
  @Override
  public void setTitle(String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(7667721);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock keeps a setter that runs during this pass from losing
    // its bit.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Bitmap icon = mIcon;
    Boolean isCoinAvailable = mIsCoinAvailable;
    java.lang.String title = mTitle;
    java.lang.String currency = mCurrency;
    java.lang.String price = mPrice;

    boolean isCoinAvailableFalse = false;
    int isCoinAvailableIsCoinAvailableTextColorTextGrayTextLightGrayAndroidColorTextGrayAndroidColorTextLightGray = 0;

    if ((dirtyFlags & 0x22L) != 0) {
      // safeUnbox maps a null isCoinAvailable to false, so an unset value disables the views and
      // uses geyser.
      isCoinAvailableFalse = androidx.databinding.ViewDataBinding.safeUnbox(isCoinAvailable);
    if((dirtyFlags & 0x22L) != 0) {
        if(isCoinAvailableFalse) {
                dirtyFlags |= 0x80L;
        }
        else {
                dirtyFlags |= 0x40L;
        }
    }
      // Available gives shuttle_gray, and unavailable or null gives geyser. getColor resolves the
      // resource id with the root view's context.
      isCoinAvailableIsCoinAvailableTextColorTextGrayTextLightGrayAndroidColorTextGrayAndroidColorTextLightGray = getRoot().getContext().getColor(((isCoinAvailableFalse) ? (com.valvirio.R.color.shuttle_gray) : (com.valvirio.R.color.geyser)));
    }

    if ((dirtyFlags & 0x22L) != 0) {
      this.edtInput.setEnabled(isCoinAvailableFalse);
      this.edtInput.setTextColor(isCoinAvailableIsCoinAvailableTextColorTextGrayTextLightGrayAndroidColorTextGrayAndroidColorTextLightGray);
      this.txtCurrency.setEnabled(isCoinAvailableFalse);
      this.txtCurrency.setTextColor(isCoinAvailableIsCoinAvailableTextColorTextGrayTextLightGrayAndroidColorTextGrayAndroidColorTextLightGray);
      // txtTitle changes only its enabled state here, and no text colour is bound for it.
      this.txtTitle.setEnabled(isCoinAvailableFalse);
    }
    if ((dirtyFlags & 0x30L) != 0) {
      TextViewBindingAdapter.setText(this.edtInput, price);
    }
    if ((dirtyFlags & 0x21L) != 0) {
      ImageBindingAdapter.setImageBitmap(this.imgIcon, icon);
    }
    if ((dirtyFlags & 0x28L) != 0) {
      TextViewBindingAdapter.setText(this.txtCurrency, currency);
    }
    if ((dirtyFlags & 0x24L) != 0) {
      TextViewBindingAdapter.setText(this.txtTitle, title);
    }
  }
}
