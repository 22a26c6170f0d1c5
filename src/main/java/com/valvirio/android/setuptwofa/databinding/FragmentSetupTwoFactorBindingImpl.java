/*
 * Looks up the two-factor setup screen's views, passes them to FragmentSetupTwoFactorBinding, and
 * keeps three of them in step with the view model's loading LiveData. A setViewModel call or a
 * LiveData change reported through onFieldChange sets a bit in mDirtyFlags and leads to a rebind.
 * executeBindings takes and clears those flags under the lock, then rereads
 * viewModel.getGetStatusLoading() and registers it as local field 0. It then feeds the unboxed
 * value to the footer, the loading icon and the scroll view. The constructor's invalidateAll call
 * schedules one full pass from the start.
 */
package com.valvirio.android.setuptwofa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.valvirio.android.setuptwofa.R;

public class FragmentSetupTwoFactorBindingImpl extends FragmentSetupTwoFactorBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slots 0 to 3 are not listed here, and those four (root, scroll view, footer, loading icon)
    // are exactly the views whose tags the constructor clears with setTag(null).
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.layoutToolbar, 4);
    sViewsWithIds.put(R.id.btnBack, 5);
    sViewsWithIds.put(R.id.tvTitleToolbar, 6);
    sViewsWithIds.put(R.id.pbStep, 7);
    sViewsWithIds.put(R.id.tvSubTitle, 8);
    sViewsWithIds.put(R.id.tvTitle, 9);
    sViewsWithIds.put(R.id.tvImportContent, 10);
    sViewsWithIds.put(R.id.btnImportToken, 11);
    sViewsWithIds.put(R.id.tvQRContent, 12);
    sViewsWithIds.put(R.id.ivQRCode, 13);
    sViewsWithIds.put(R.id.tvSecret, 14);
    sViewsWithIds.put(R.id.btnCopySecret, 15);
    sViewsWithIds.put(R.id.tvDescriptionTitle, 16);
    sViewsWithIds.put(R.id.tvDescriptionContent, 17);
    sViewsWithIds.put(R.id.tvContact, 18);
    sViewsWithIds.put(R.id.btnNext, 19);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView1;

  // bit 0: viewModel.getStatusLoading(), bit 1: viewModel, bit 2: full rebind
  private long mDirtyFlags = -1L;

  public FragmentSetupTwoFactorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Twenty slots, indexes 0 to 19; for example R.id.btnNext maps to 19, the last one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private FragmentSetupTwoFactorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, the loading LiveData that executeBindings registers at index 0. The
    // arguments follow the parent's parameter order, not slot order: bindings[5] is btnBack and
    // bindings[2] is layoutFooter.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.FrameLayout) bindings[4]
        , (com.airbnb.lottie.LottieAnimationView) bindings[3]
        , (android.widget.ProgressBar) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        );
    this.layoutFooter.setTag(null);
    this.loadingIcon.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.core.widget.NestedScrollView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Schedules the first pass so the three visibility adapters run even if no view model is ever
    // set; in that case the loading flag is read as false.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the starting -1L with bit 2 alone; executeBindings tests mask 0x7, so this one
        // bit is enough for a full pass.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True while any of the three bits is set, that is, between a change and the next
      // executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 8257536 is accepted, the same id that setViewModel passes to
    // notifyPropertyChanged. Any other id stores nothing and returns false, and a non-null value
    // of the wrong type makes the cast throw ClassCastException.
    if (8257536 == variableId) {
      setViewModel((com.valvirio.android.setuptwofa.ui.SetupTwoFAViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.valvirio.android.setuptwofa.ui.SetupTwoFAViewModel ViewModel) {
    // Passing null here makes the next pass unregister the LiveData and show the not-loading
    // state.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8257536);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the LiveData that executeBindings registered, so this cast matches what
        // was registered there.
        return onChangeViewModelGetStatusLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelGetStatusLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelGetStatusLoading, int fieldId) {
    // Only fieldId 0 counts as a change: it sets bit 0 and returns true so the base class requests
    // a rebind, and any other id is ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshotting and clearing under one lock means a change that arrives during this pass sets
      // fresh bits and gets its own later pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelGetStatusLoading = null;
    java.lang.Boolean viewModelGetStatusLoadingGetValue = null;
    com.valvirio.android.setuptwofa.ui.SetupTwoFAViewModel viewModel = mViewModel;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelGetStatusLoadingGetValue = false;

    // Mask 0x7 covers all three bits, so a new view model, a LiveData change or a full rebind each
    // rerun the whole read below.
    if ((dirtyFlags & 0x7L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getStatusLoading()
                        viewModelGetStatusLoading = viewModel.getGetStatusLoading();
                    }
                    // Called even when the LiveData is null, which drops any earlier registration
                    // at index 0. LiveData changes reach onFieldChange only once a LifecycleOwner
                    // is set on the binding.
                    updateLiveDataRegistration(0, viewModelGetStatusLoading);


                    if (viewModelGetStatusLoading != null) {
                        // read viewModel.getStatusLoading().getValue()
                        viewModelGetStatusLoadingGetValue = viewModelGetStatusLoading.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getStatusLoading().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelGetStatusLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetStatusLoadingGetValue);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // All three adapters get the same flag: the footer and the scroll view through
        // viewInvisibility, and the loading icon through viewVisibility.
        com.valvirio.android.setuptwofa.binding.BindingAdapterKt.viewInvisibility(this.layoutFooter, androidxDatabindingViewDataBindingSafeUnboxViewModelGetStatusLoadingGetValue);
        com.valvirio.android.setuptwofa.binding.BindingAdapterKt.viewVisibility(this.loadingIcon, androidxDatabindingViewDataBindingSafeUnboxViewModelGetStatusLoadingGetValue);
        com.valvirio.android.setuptwofa.binding.BindingAdapterKt.viewInvisibility(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxViewModelGetStatusLoadingGetValue);
    }
  }
}
