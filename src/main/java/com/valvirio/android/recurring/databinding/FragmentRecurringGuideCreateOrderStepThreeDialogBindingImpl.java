/*
 * Binds the step-three guide dialog layout to a ShareRecurringOrderViewModel, showing the selected
 * counter and base currency (icon and name) and a line built from the frequency label. The
 * constructor turns a 13-slot mapping of the view tree into fields and the included frame binding,
 * then marks everything dirty. Setting the view model, or a change in any of its three LiveData,
 * raises bits in mDirtyFlags. executeBindings then takes and clears those bits, re-reads and
 * re-registers only the LiveData its masks select, and writes only the affected views. The
 * included frame binding follows this one for invalidation, pending checks, lifecycle owner and
 * execution.
 */
package com.valvirio.android.recurring.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.DataBindingComponent;

public class FragmentRecurringGuideCreateOrderStepThreeDialogBindingImpl extends FragmentRecurringGuideCreateOrderStepThreeDialogBinding {

    /**
     * Declares a single include: the view_recurring_guide_frame layout, placed under the root at
     * slot 0 and stored at slot 6. The size 13 matches the array that mapBindings fills.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id rather than by tag, each mapped to its slot from 7 to 12, so the
     * constructor can pick them out of the bindings array by index.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"view_recurring_guide_frame"}, new int[]{6}, new int[]{com.valvirio.android.recurring.R.layout.view_recurring_guide_frame});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.android.recurring.R.id.guideline, 7);
        sViewsWithIds.put(com.valvirio.android.recurring.R.id.cvFrequency, 8);
        sViewsWithIds.put(com.valvirio.android.recurring.R.id.cvCounter, 9);
        sViewsWithIds.put(com.valvirio.android.recurring.R.id.cvBase, 10);
        sViewsWithIds.put(com.valvirio.android.recurring.R.id.iv_triangle, 11);
        sViewsWithIds.put(com.valvirio.android.recurring.R.id.imgDot, 12);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Slots 2 and 3 receive the counter currency icon and name, and slots 4 and 5 the base
     * currency ones, as the write-out in executeBindings shows.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;

    /**
     * mapBindings walks the root once and returns 13 objects, indexed as in sIncludes and
     * sViewsWithIds. The private constructor then casts each one to its view type.
     */
    public FragmentRecurringGuideCreateOrderStepThreeDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * The 4 given to the superclass is the number of observable slots, matching local field ids 0
     * to 3 in onFieldChange. Slot 1 of the array becomes tvRecurringDate in this layout.
     */
    private FragmentRecurringGuideCreateOrderStepThreeDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (com.valvirio.android.recurring.databinding.ViewRecurringGuideFrameBinding) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Attaches the included frame binding as a child of this binding before any rebind is
        // requested.
        setContainedBinding(this.cvGuildFrame);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Each tag that located a view during mapping is reset once the view is held in a field;
        // from then on the views are reached only through these fields.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvRecurringDate.setTag(null);
        // Stores this binding on the root view so it can be found from the root. invalidateAll
        // then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs the flags, so the initial all-ones value is replaced with bit
        // 0x20 during construction. Bit 0x20 lies inside each of the masks 0x32, 0x34 and 0x38, so
        // every section runs; for example, 0x20 & 0x32 = 0x20, which is nonzero.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // The include is invalidated as well, then a rebind is scheduled through requestRebind.
        cvGuildFrame.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true if this binding or its included frame has work left. The own flags are read
        // under the same lock that every writer uses.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cvGuildFrame.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the shareViewModel id is accepted. Any other id returns false and leaves the state
        // unchanged, so a caller that sets variables generically can tell which ones this layout
        // uses.
        boolean variableSet = true;
        // 7602178 is the binding variable id of shareViewModel
        if (7602178 == variableId) {
            setShareViewModel((com.valvirio.android.recurring.viewmodel.ShareRecurringOrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShareViewModel(@Nullable com.valvirio.android.recurring.viewmodel.ShareRecurringOrderViewModel ShareViewModel) {
        // Bit 0x10 is in all three section masks, so a new view model, including null, makes
        // executeBindings fetch and re-register all three LiveData. notifyPropertyChanged then
        // tells observers of this binding that the variable changed.
        this.mShareViewModel = ShareViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7602178);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the include so both bindings observe their LiveData against the
        // same lifecycle. LiveData registered through updateLiveDataRegistration is observed
        // against this owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.cvGuildFrame.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is 0 for the included binding, or the slot that was given to
        // updateLiveDataRegistration. Returning true reports that a dirty bit was set; any id
        // outside 0 to 3 returns false.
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
    // field id 0 stands for a change of all properties
    private boolean onChangeCvGuildFrame(com.valvirio.android.recurring.databinding.ViewRecurringGuideFrameBinding CvGuildFrame, int fieldId) {
        // Only whole-object changes are recorded. Bit 0x1 lies outside mask 0x3e, so it updates no
        // view here; it only keeps hasPendingBindings true until the next pass clears it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareViewModelMRecurringBaseCurrencySelected(androidx.lifecycle.MutableLiveData<com.valvirio.android.BaseCurrency> ShareViewModelMRecurringBaseCurrencySelected, int fieldId) {
        // A new base currency value sets bit 0x2. In executeBindings, 0x2 & 0x32 is nonzero while
        // 0x2 & 0x34 and 0x2 & 0x38 are zero, so only the base icon and name are rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareViewModelMRecurringCounterCurrencySelected(androidx.lifecycle.MutableLiveData<com.valvirio.android.CounterCurrency> ShareViewModelMRecurringCounterCurrencySelected, int fieldId) {
        // Bit 0x4 selects only the counter section, mask 0x34.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareViewModelMRecurringFrequencyLabel(androidx.lifecycle.LiveData<java.lang.String> ShareViewModelMRecurringFrequencyLabel, int fieldId) {
        // Bit 0x8 selects only the frequency-date section, mask 0x38.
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
        synchronized(this) {
            // The flags are copied and cleared under one lock. A change that lands while binding
            // runs therefore sets a bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every output starts as null. A section skipped by its mask leaves its values null, but
        // its views are not touched either, because the write-out uses the same masks.
        java.lang.String shareViewModelMRecurringBaseCurrencySelectedEF = null;
        androidx.lifecycle.LiveData<com.valvirio.android.BaseCurrency> shareViewModelMRecurringBaseCurrencySelected = null;
        com.valvirio.android.recurring.viewmodel.ShareRecurringOrderViewModel shareViewModel = mShareViewModel;
        java.lang.String shareViewModelMRecurringFrequencyLabelE = null;
        androidx.lifecycle.LiveData<com.valvirio.android.CounterCurrency> shareViewModelMRecurringCounterCurrencySelected = null;
        com.valvirio.android.CounterCurrency shareViewModelMRecurringCounterCurrencySelectedE = null;
        java.lang.String shareViewModelMRecurringCounterCurrencySelectedEF = null;
        java.lang.String shareViewModelMRecurringBaseCurrencySelectedEE = null;
        androidx.lifecycle.LiveData<java.lang.String> shareViewModelMRecurringFrequencyLabel = null;
        java.lang.String recurringDate = null;
        java.lang.String shareViewModelMRecurringCounterCurrencySelectedEFF = null;
        com.valvirio.android.BaseCurrency shareViewModelMRecurringBaseCurrencySelectedE = null;

        // 0x3e is the union of bits 1 to 5. When only bit 0x1 (the include) is set, nothing is
        // read from the view model.
        if ((dirtyFlags & 0x3eL) != 0) {


                // Mask 0x32 covers bits 1, 4 and 5: the base currency LiveData, the view model
                // itself, and a full invalidation.
                if ((dirtyFlags & 0x32L) != 0) {

                        if (shareViewModel != null) {
                            // read shareViewModel.mRecurringBaseCurrencySelected
                            shareViewModelMRecurringBaseCurrencySelected = shareViewModel.getMRecurringBaseCurrencySelected();
                        }
                        // Registers this LiveData under slot 1, replacing the one observed there
                        // before. With a null view model the argument is null, so the old
                        // observation is dropped and the name and icon stay null.
                        updateLiveDataRegistration(1, shareViewModelMRecurringBaseCurrencySelected);


                        if (shareViewModelMRecurringBaseCurrencySelected != null) {
                            // read shareViewModel.mRecurringBaseCurrencySelected.getValue()
                            shareViewModelMRecurringBaseCurrencySelectedE = shareViewModelMRecurringBaseCurrencySelected.getValue();
                        }


                        // When no value is selected, the name and icon URL remain null and are
                        // still passed to the views.
                        if (shareViewModelMRecurringBaseCurrencySelectedE != null) {
                            // read shareViewModel.mRecurringBaseCurrencySelected.getValue().getName()
                            shareViewModelMRecurringBaseCurrencySelectedEE = shareViewModelMRecurringBaseCurrencySelectedE.getName();
                            // read shareViewModel.mRecurringBaseCurrencySelected.getValue().getIconUrl()
                            shareViewModelMRecurringBaseCurrencySelectedEF = shareViewModelMRecurringBaseCurrencySelectedE.getIconUrl();
                        }
                }


                // Same steps as the base section, applied to the counter currency under mask 0x34
                // and observed in slot 2.
                if ((dirtyFlags & 0x34L) != 0) {

                        if (shareViewModel != null) {
                            // read shareViewModel.mRecurringCounterCurrencySelected
                            shareViewModelMRecurringCounterCurrencySelected = shareViewModel.getMRecurringCounterCurrencySelected();
                        }
                        updateLiveDataRegistration(2, shareViewModelMRecurringCounterCurrencySelected);


                        if (shareViewModelMRecurringCounterCurrencySelected != null) {
                            // read shareViewModel.mRecurringCounterCurrencySelected.getValue()
                            shareViewModelMRecurringCounterCurrencySelectedE = shareViewModelMRecurringCounterCurrencySelected.getValue();
                        }


                        if (shareViewModelMRecurringCounterCurrencySelectedE != null) {
                            // read shareViewModel.mRecurringCounterCurrencySelected.getValue().getIconUrl()
                            shareViewModelMRecurringCounterCurrencySelectedEF = shareViewModelMRecurringCounterCurrencySelectedE.getIconUrl();
                            // read shareViewModel.mRecurringCounterCurrencySelected.getValue().getName()
                            shareViewModelMRecurringCounterCurrencySelectedEFF = shareViewModelMRecurringCounterCurrencySelectedE.getName();
                        }
                }


                // Mask 0x38 covers the frequency label LiveData plus bits 4 and 5; that LiveData
                // is observed in slot 3.
                if ((dirtyFlags & 0x38L) != 0) {

                        if (shareViewModel != null) {
                            // read shareViewModel.mRecurringFrequencyLabel
                            shareViewModelMRecurringFrequencyLabel = shareViewModel.getMRecurringFrequencyLabel();
                        }
                        updateLiveDataRegistration(3, shareViewModelMRecurringFrequencyLabel);

                        // The label value and one space are joined with the dca_text_time_15_gmt_8
                        // string, read through tvRecurringDate's resources. For example, the label
                        // "Monthly" gives "Monthly " followed by that string's text.
                        if (shareViewModelMRecurringFrequencyLabel != null) {
                            // read shareViewModel.mRecurringFrequencyLabel.getValue()
                            shareViewModelMRecurringFrequencyLabelE = shareViewModelMRecurringFrequencyLabel.getValue();
                        }

                        // read (shareViewModel.mRecurringFrequencyLabel.getValue()) + (" ")
                        recurringDate = (shareViewModelMRecurringFrequencyLabelE) + (" ");
                        // read ((shareViewModel.mRecurringFrequencyLabel.getValue()) + (" ")) + (tvRecurringDate.getResources().getString(R.string.dca_text_time_15_gmt_8))
                        recurringDate = (recurringDate) + (tvRecurringDate.getResources().getString(com.valvirio.android.recurring.R.string.dca_text_time_15_gmt_8));
                }
        }
        // Each write is guarded by the same mask as its reads, so only views whose inputs were
        // recomputed are set. The counter currency goes to views 2 and 3.
        if ((dirtyFlags & 0x34L) != 0) {

            com.valvirio.android.ImageBindingAdapter.loadImage(this.mboundView2, shareViewModelMRecurringCounterCurrencySelectedEF);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, shareViewModelMRecurringCounterCurrencySelectedEFF);
        }
        // The base currency icon and name go to views 4 and 5.
        if ((dirtyFlags & 0x32L) != 0) {

            com.valvirio.android.ImageBindingAdapter.loadImage(this.mboundView4, shareViewModelMRecurringBaseCurrencySelectedEF);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, shareViewModelMRecurringBaseCurrencySelectedEE);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecurringDate, recurringDate);
        }
        // The included frame binding runs its own pending bindings after this layout's views are
        // written, on every pass.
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
        flag 5 (0x20L): null
    flag mapping end*/
}
