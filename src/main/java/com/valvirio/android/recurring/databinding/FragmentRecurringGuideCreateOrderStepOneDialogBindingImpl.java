/*
 * Binds a ShareRecurringOrderViewModel to the step-one guide dialog: two currency icons with their
 * names, and a frequency-plus-time text. Setting the model sets flag 0x10. executeBindings then
 * reads three LiveData properties from the model, registers observers on them under local fields 1
 * to 3, and writes icons through ImageBindingAdapter.setImageUrl and text through
 * TextViewBindingAdapter.setText. When an observed LiveData changes, onFieldChange sets that
 * property's own bit, so the next pass updates only the affected views. The included frame binding
 * cvGuildFrame gets this binding's invalidations, lifecycle owner and rebind passes.
 */
package com.valvirio.android.recurring.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.valvirio.android.recurring.R;
import com.valvirio.android.recurring.viewmodel.ShareRecurringOrderViewModel;
import androidx.databinding.DataBindingComponent;

public class FragmentRecurringGuideCreateOrderStepOneDialogBindingImpl extends FragmentRecurringGuideCreateOrderStepOneDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The included frame fills slot 6 of the 13-slot array and sits inside the root at slot 0;
    // "view_recurring_guide_frame" is the tag mapBindings uses to find it.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    sIncludes.setIncludes(0, 
      new String[] {"view_recurring_guide_frame"},
      new int[] {6},
      new int[] {R.layout.view_recurring_guide_frame});
    sViewsWithIds = new SparseIntArray();
    // Slots 7 to 12 are found by view id; slots 1 to 5 are not listed here, and mapBindings finds
    // them from view tags.
    sViewsWithIds.put(R.id.guideline, 7);
    sViewsWithIds.put(R.id.cvCounter, 8);
    sViewsWithIds.put(R.id.cvBase, 9);
    sViewsWithIds.put(R.id.cvFrequency, 10);
    sViewsWithIds.put(R.id.iv_triangle, 11);
    sViewsWithIds.put(R.id.imgDot, 12);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  /**
   * mboundView1 and mboundView2 show the counter currency's icon and name, and mboundView3 and
   * mboundView4 show the base currency's, as executeBindings writes them.
   */
  @NonNull
  private final ImageView mboundView1;
  @NonNull
  private final AppCompatTextView mboundView2;
  @NonNull
  private final ImageView mboundView3;
  @NonNull
  private final AppCompatTextView mboundView4;

  public FragmentRecurringGuideCreateOrderStepOneDialogBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private FragmentRecurringGuideCreateOrderStepOneDialogBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 4 matches the four cases in onFieldChange. tvRecurringDate comes
    // from slot 5, a tag-located slot, so its tag is cleared below along with the unnamed views.
    super(bindingComponent, root, 4
        , (androidx.cardview.widget.CardView) bindings[9]
        , (androidx.cardview.widget.CardView) bindings[8]
        , (androidx.cardview.widget.CardView) bindings[10]
        , (com.valvirio.android.recurring.databinding.ViewRecurringGuideFrameBinding) bindings[6]
        , (androidx.constraintlayout.widget.Guideline) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
    // Makes cvGuildFrame a child of this binding, so its rebind requests go through this binding.
    setContainedBinding(this.cvGuildFrame);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tags mapBindings used to locate each view.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.ImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
    this.mboundView4.setTag(null);
    this.tvRecurringDate.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flag value with 0x20, cascades to the included binding, and
    // schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is part of every mask tested in executeBindings (0x3e, 0x32, 0x34, 0x38), so a full
        // invalidation refreshes all three groups of views.
        mDirtyFlags = 0x20L;
    }
    cvGuildFrame.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // A pending change in the included binding also counts as pending here, because its bindings
    // run at the end of this binding's executeBindings.
    if (cvGuildFrame.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the id that setShareViewModel notifies with is accepted; any other id leaves state
    // unchanged and returns false.
    if (7602178 == variableId) {
      setShareViewModel((ShareRecurringOrderViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setShareViewModel(@Nullable ShareRecurringOrderViewModel shareViewModel) {
    // Only stores the model and sets flag 0x10; observers on its LiveData are swapped during the
    // next executeBindings, not here.
    this.mShareViewModel = shareViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(7602178);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The LiveData registrations made in executeBindings observe through this owner; the included
    // binding gets the same owner, so both bindings follow one lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    cvGuildFrame.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 1 is the base currency, 2 the
    // counter currency, 3 the frequency label, and 0 the included binding. Unknown ids return
    // false.
    switch (localFieldId) {
      case 0 :
        return onChangeCvGuildFrame((com.valvirio.android.recurring.databinding.ViewRecurringGuideFrameBinding) object, fieldId);
      case 1 :
        return onChangeShareViewModelMRecurringBaseCurrencySelected((androidx.lifecycle.MutableLiveData<com.valvirio.android.BaseCurrency>) object, fieldId);
      case 2 :
        return onChangeShareViewModelMRecurringCounterCurrencySelected((androidx.lifecycle.MutableLiveData<com.valvirio.android.CounterCurrency>) object, fieldId);
      case 3 :
        return onChangeShareViewModelMRecurringFrequencyLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeCvGuildFrame(com.valvirio.android.recurring.databinding.ViewRecurringGuideFrameBinding CvGuildFrame, int fieldId) {
    // Only fieldId 0 sets the bit; any other field id returns false and leaves the flags alone.
    // The three handlers below follow the same rule with bits 0x2, 0x4 and 0x8.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeShareViewModelMRecurringBaseCurrencySelected(androidx.lifecycle.MutableLiveData<com.valvirio.android.BaseCurrency> ShareViewModelMRecurringBaseCurrencySelected, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeShareViewModelMRecurringCounterCurrencySelected(androidx.lifecycle.MutableLiveData<com.valvirio.android.CounterCurrency> ShareViewModelMRecurringCounterCurrencySelected, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeShareViewModelMRecurringFrequencyLabel(androidx.lifecycle.LiveData<java.lang.String> ShareViewModelMRecurringFrequencyLabel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the flags under the lock lets a change that arrives while views are
    // being written set fresh bits for another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String shareViewModelMRecurringFrequencyLabelJava = null;
    // Read once into a local, so every block in this pass uses the same model even if the field is
    // replaced meanwhile.
    com.valvirio.android.recurring.viewmodel.ShareRecurringOrderViewModel shareViewModel = mShareViewModel;
    java.lang.String shareViewModelMRecurringCounterCurrencySelectedName = null;
    java.lang.String shareViewModelMRecurringCounterCurrencySelectedIconUrl = null;
    java.lang.String shareViewModelMRecurringBaseCurrencySelectedName = null;
    java.lang.String shareViewModelMRecurringFrequencyLabel = null;
    java.lang.String shareViewModelMRecurringBaseCurrencySelectedIconUrl = null;
    androidx.lifecycle.MutableLiveData<com.valvirio.android.BaseCurrency> shareViewModelMRecurringBaseCurrencySelected = null;
    androidx.lifecycle.MutableLiveData<com.valvirio.android.CounterCurrency> shareViewModelMRecurringCounterCurrencySelected = null;
    androidx.lifecycle.LiveData<java.lang.String> shareViewModelMRecurringFrequencyLabel1 = null;

    // 0x3e is bits 1 to 5 (0x2 + 0x4 + 0x8 + 0x10 + 0x20); a pass with only 0x1 set, from the
    // included binding, skips every model read.
    if ((dirtyFlags & 0x3eL) != 0) {



            // read shareViewModel != null
            boolean shareViewModelJavaLangObjectNull = false;
            // read shareViewModel
            shareViewModelJavaLangObjectNull = (shareViewModel) != (null);
        // 0x32 = 0x2 + 0x10 + 0x20, so the base-currency block runs when that LiveData changes,
        // the model is replaced, or everything is invalidated. A counter-currency change sets only
        // 0x4, and 0x4 & 0x32 is 0, so this block is skipped.
        if((dirtyFlags & 0x32L) != 0) {
            if(shareViewModelJavaLangObjectNull) {
                    // read shareViewModel.mRecurringBaseCurrencySelected
                    shareViewModelMRecurringBaseCurrencySelected = shareViewModel.getMRecurringBaseCurrencySelected();
            }
            // Re-registers field 1 on the current LiveData; with no model it is null, which drops
            // the old observer so a replaced model's LiveData no longer triggers rebinds.
            updateLiveDataRegistration(1, shareViewModelMRecurringBaseCurrencySelected);


                // read shareViewModel.mRecurringBaseCurrencySelected.getValue()
                com.valvirio.android.BaseCurrency shareViewModelMRecurringBaseCurrencySelectedGetValue = null;
                // With no LiveData or no selected value, the name and icon URL stay null and
                // mboundView3 and mboundView4 receive null.
                if (shareViewModelMRecurringBaseCurrencySelected != null) {
                    shareViewModelMRecurringBaseCurrencySelectedGetValue = shareViewModelMRecurringBaseCurrencySelected.getValue();
                }


                if (shareViewModelMRecurringBaseCurrencySelectedGetValue != null) {
                    // read shareViewModel.mRecurringBaseCurrencySelected.getValue().name
                    shareViewModelMRecurringBaseCurrencySelectedName = shareViewModelMRecurringBaseCurrencySelectedGetValue.getName();
                    // read shareViewModel.mRecurringBaseCurrencySelected.getValue().iconUrl
                    shareViewModelMRecurringBaseCurrencySelectedIconUrl = shareViewModelMRecurringBaseCurrencySelectedGetValue.getIconUrl();
                }
        }
        // 0x34 combines the counter-currency bit 0x4 with the model and invalidate bits.
        if((dirtyFlags & 0x34L) != 0) {
            if(shareViewModelJavaLangObjectNull) {
                    // read shareViewModel.mRecurringCounterCurrencySelected
                    shareViewModelMRecurringCounterCurrencySelected = shareViewModel.getMRecurringCounterCurrencySelected();
            }
            updateLiveDataRegistration(2, shareViewModelMRecurringCounterCurrencySelected);


                // read shareViewModel.mRecurringCounterCurrencySelected.getValue()
                com.valvirio.android.CounterCurrency shareViewModelMRecurringCounterCurrencySelectedGetValue = null;
                if (shareViewModelMRecurringCounterCurrencySelected != null) {
                    shareViewModelMRecurringCounterCurrencySelectedGetValue = shareViewModelMRecurringCounterCurrencySelected.getValue();
                }


                if (shareViewModelMRecurringCounterCurrencySelectedGetValue != null) {
                    // read shareViewModel.mRecurringCounterCurrencySelected.getValue().iconUrl
                    shareViewModelMRecurringCounterCurrencySelectedIconUrl = shareViewModelMRecurringCounterCurrencySelectedGetValue.getIconUrl();
                    // read shareViewModel.mRecurringCounterCurrencySelected.getValue().name
                    shareViewModelMRecurringCounterCurrencySelectedName = shareViewModelMRecurringCounterCurrencySelectedGetValue.getName();
                }
        }
        // 0x38 combines the frequency-label bit 0x8 with the model and invalidate bits; its
        // registration uses field 3.
        if((dirtyFlags & 0x38L) != 0) {
            if(shareViewModelJavaLangObjectNull) {
                    // read shareViewModel.mRecurringFrequencyLabel
                    shareViewModelMRecurringFrequencyLabel1 = shareViewModel.getMRecurringFrequencyLabel();
            }
            updateLiveDataRegistration(3, shareViewModelMRecurringFrequencyLabel1);


                // read shareViewModel.mRecurringFrequencyLabel.getValue()
                java.lang.String shareViewModelMRecurringFrequencyLabelGetValue = null;
                if (shareViewModelMRecurringFrequencyLabel1 != null) {
                    shareViewModelMRecurringFrequencyLabelGetValue = shareViewModelMRecurringFrequencyLabel1.getValue();
                }
                shareViewModelMRecurringFrequencyLabelJava = shareViewModelMRecurringFrequencyLabelGetValue;



            // read shareViewModel.mRecurringFrequencyLabel.getValue() + " "
            java.lang.String shareViewModelMRecurringFrequencyLabelGetValueAny1 = (shareViewModelMRecurringFrequencyLabelJava) + " ";
            // read tvRecurringDate.getResources()
            android.content.res.Resources tvRecurringDateGetResources = tvRecurringDate.getResources();


            // read tvRecurringDate.getResources().getString(R.string.dca_text_time_15_gmt_8)
            java.lang.String tvRecurringDateResourcesGetStringDcaTextTime15Gmt8 = tvRecurringDateGetResources.getString(R.string.dca_text_time_15_gmt_8);


            // read (shareViewModel.mRecurringFrequencyLabel.getValue() + " ") + (tvRecurringDate.getResources().getString(R.string.dca_text_time_15_gmt_8))
            shareViewModelMRecurringFrequencyLabel = (shareViewModelMRecurringFrequencyLabelGetValueAny1) + (tvRecurringDateResourcesGetStringDcaTextTime15Gmt8);
        }
    }
    // Views are written only for dirty groups; a change setting just 0x4 updates only mboundView1
    // and mboundView2.
    if ((dirtyFlags & 0x34L) != 0) {

        com.valvirio.android.ImageBindingAdapter.setImageUrl(this.mboundView1, shareViewModelMRecurringCounterCurrencySelectedIconUrl);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, shareViewModelMRecurringCounterCurrencySelectedName);
    }
    if ((dirtyFlags & 0x32L) != 0) {

        com.valvirio.android.ImageBindingAdapter.setImageUrl(this.mboundView3, shareViewModelMRecurringBaseCurrencySelectedIconUrl);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, shareViewModelMRecurringBaseCurrencySelectedName);
    }
    if ((dirtyFlags & 0x38L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecurringDate, shareViewModelMRecurringFrequencyLabel);
    }
    // Runs the included binding's pending bindings at the end of every pass, including passes
    // where only 0x1 was set.
    executeBindingsOn(cvGuildFrame);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): cvGuildFrame
      flag 1 (0x2L): shareViewModel.mRecurringBaseCurrencySelected
      flag 2 (0x4L): shareViewModel.mRecurringCounterCurrencySelected
      flag 3 (0x8L): shareViewModel.mRecurringFrequencyLabel
      flag 4 (0x10L): shareViewModel
      flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
