/*
 * Connects the step-two guide dialog layout to a ShareRecurringOrderViewModel, showing the chosen
 * base and counter currency (icon plus name) and a line built from the frequency label. The
 * constructor turns a 13-entry mapping of the view tree into fields, then schedules a full bind.
 * After that, replacing the view model or a change in one of its three LiveData sets a bit in
 * mDirtyFlags. executeBindings then recomputes and redraws only the groups of views those bits
 * select. Invalidation, pending checks, the lifecycle owner and execution are all passed on to the
 * included frame binding.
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

public class FragmentRecurringGuideCreateOrderStepTwoDialogBindingImpl extends FragmentRecurringGuideCreateOrderStepTwoDialogBinding {

    /**
     * One include: view_recurring_guide_frame, inside root slot 0, is bound into slot 6 of the 13.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by id land in slots 7 to 12; here cvBase is slot 8, cvCounter slot 9 and
     * cvFrequency slot 10.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"view_recurring_guide_frame"}, new int[]{6}, new int[]{com.valvirio.android.recurring.R.layout.view_recurring_guide_frame});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.android.recurring.R.id.guideline, 7);
        sViewsWithIds.put(com.valvirio.android.recurring.R.id.cvBase, 8);
        sViewsWithIds.put(com.valvirio.android.recurring.R.id.cvCounter, 9);
        sViewsWithIds.put(com.valvirio.android.recurring.R.id.cvFrequency, 10);
        sViewsWithIds.put(com.valvirio.android.recurring.R.id.iv_triangle, 11);
        sViewsWithIds.put(com.valvirio.android.recurring.R.id.imgDot, 12);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Slots 1 and 2 show the base currency icon and name, and slots 3 and 4 the counter currency
     * ones.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;

    /**
     * mapBindings scans the root and returns the views and the include binding by slot; the
     * private constructor casts them.
     */
    public FragmentRecurringGuideCreateOrderStepTwoDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * The superclass gets 4 observable slots (ids 0 to 3 in onFieldChange) and the views in its
     * parameter order. Here tvRecurringDate comes from slot 5.
     */
    private FragmentRecurringGuideCreateOrderStepTwoDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (com.valvirio.android.recurring.databinding.ViewRecurringGuideFrameBinding) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Makes the frame binding a child of this one before the first bind is scheduled.
        setContainedBinding(this.cvGuildFrame);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The tags used to find views during mapping are reset to null once each view is held in a
        // field.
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
        // Stores this binding on the root view so it can be looked up from the root. invalidateAll
        // at the end marks everything dirty for the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This is an assignment, not an OR, so only bit 0x20 remains set. Since 0x20 is part of
        // 0x32, 0x34 and 0x38, a full invalidation recomputes the base, counter and date groups
        // alike.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // The frame binding is invalidated as well before a rebind is requested.
        cvGuildFrame.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending means either a nonzero flag word here or pending work in the included frame. The
        // flag read is locked, like every write.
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
        // Accepts the shareViewModel id only; any other id gives false and changes nothing.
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
        // Flag 0x10 falls in every group mask. After a view model swap, even a swap to null, each
        // LiveData is fetched again from the new object and its registration is replaced.
        this.mShareViewModel = ShareViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7602178);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The frame binding gets the same owner, so LiveData in both bindings is observed under
        // one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.cvGuildFrame.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the included frame, and ids 1 to 3 are the LiveData slots given to
        // updateLiveDataRegistration. An id outside 0 to 3 returns false.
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
        // Bit 0x1 only marks the frame as changed. It is not in 0x3e, so no view model value is
        // re-read, though hasPendingBindings reports true until the next pass clears it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareViewModelMRecurringBaseCurrencySelected(androidx.lifecycle.MutableLiveData<com.valvirio.android.BaseCurrency> ShareViewModelMRecurringBaseCurrencySelected, int fieldId) {
        // A base currency change sets bit 0x2, which matches mask 0x32 alone, so only views 1 and
        // 2 are rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareViewModelMRecurringCounterCurrencySelected(androidx.lifecycle.MutableLiveData<com.valvirio.android.CounterCurrency> ShareViewModelMRecurringCounterCurrencySelected, int fieldId) {
        // A counter currency change sets bit 0x4, which matches only mask 0x34, covering views 3
        // and 4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareViewModelMRecurringFrequencyLabel(androidx.lifecycle.LiveData<java.lang.String> ShareViewModelMRecurringFrequencyLabel, int fieldId) {
        // A frequency label change sets bit 0x8, which matches only mask 0x38, covering the
        // tvRecurringDate text.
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
            // Taking and zeroing the flags inside one lock means a bit set by a concurrent change
            // is either in this snapshot or left for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String shareViewModelMRecurringFrequencyLabelE = null;
        androidx.lifecycle.LiveData<com.valvirio.android.CounterCurrency> shareViewModelMRecurringCounterCurrencySelected = null;
        androidx.lifecycle.LiveData<com.valvirio.android.BaseCurrency> shareViewModelMRecurringBaseCurrencySelected = null;
        androidx.lifecycle.LiveData<java.lang.String> shareViewModelMRecurringFrequencyLabel = null;
        com.valvirio.android.CounterCurrency shareViewModelMRecurringCounterCurrencySelectedE = null;
        java.lang.String shareViewModelMRecurringBaseCurrencySelectedEE = null;
        java.lang.String shareViewModelMRecurringFrequencyLabelE3 = null;
        java.lang.String shareViewModelMRecurringFrequencyLabelE2 = null;
        com.valvirio.android.BaseCurrency shareViewModelMRecurringBaseCurrencySelectedE = null;
        java.lang.String shareViewModelMRecurringCounterCurrencySelectedEF = null;
        java.lang.String shareViewModelMRecurringBaseCurrencySelectedEF = null;
        java.lang.String shareViewModelMRecurringCounterCurrencySelectedEFF = null;
        com.valvirio.android.recurring.viewmodel.ShareRecurringOrderViewModel shareViewModel = mShareViewModel;

        // Nothing is read from the view model when only the include bit 0x1 is set, because 0x3e
        // excludes it.
        if ((dirtyFlags & 0x3eL) != 0) {


                // The base group is selected by bits 0x2, 0x10 and 0x20.
                if ((dirtyFlags & 0x32L) != 0) {

                        if (shareViewModel != null) {
                            // read shareViewModel.mRecurringBaseCurrencySelected
                            shareViewModelMRecurringBaseCurrencySelected = shareViewModel.getMRecurringBaseCurrencySelected();
                        }
                        // Slot 1 now observes this LiveData, or nothing if the view model is null;
                        // the LiveData previously in that slot is no longer watched.
                        updateLiveDataRegistration(1, shareViewModelMRecurringBaseCurrencySelected);


                        if (shareViewModelMRecurringBaseCurrencySelected != null) {
                            // read shareViewModel.mRecurringBaseCurrencySelected.getValue()
                            shareViewModelMRecurringBaseCurrencySelectedE = shareViewModelMRecurringBaseCurrencySelected.getValue();
                        }


                        // A null selected value leaves both the name and the icon URL null, and
                        // they are passed to the views as null.
                        if (shareViewModelMRecurringBaseCurrencySelectedE != null) {
                            // read shareViewModel.mRecurringBaseCurrencySelected.getValue().getName()
                            shareViewModelMRecurringBaseCurrencySelectedEE = shareViewModelMRecurringBaseCurrencySelectedE.getName();
                            // read shareViewModel.mRecurringBaseCurrencySelected.getValue().getIconUrl()
                            shareViewModelMRecurringBaseCurrencySelectedEF = shareViewModelMRecurringBaseCurrencySelectedE.getIconUrl();
                        }
                }


                // The counter group mirrors the base group, using slot 2 and mask 0x34.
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


                // The date group's LiveData is observed in slot 3.
                if ((dirtyFlags & 0x38L) != 0) {

                        if (shareViewModel != null) {
                            // read shareViewModel.mRecurringFrequencyLabel
                            shareViewModelMRecurringFrequencyLabel = shareViewModel.getMRecurringFrequencyLabel();
                        }
                        updateLiveDataRegistration(3, shareViewModelMRecurringFrequencyLabel);

                        // Example: the label "Weekly" gives E3 as "Weekly ", then E2 appends the
                        // dca_text_time_15_gmt_8 string, read through tvRecurringDate's resources.
                        if (shareViewModelMRecurringFrequencyLabel != null) {
                            // read shareViewModel.mRecurringFrequencyLabel.getValue()
                            shareViewModelMRecurringFrequencyLabelE = shareViewModelMRecurringFrequencyLabel.getValue();
                        }

                        // read (shareViewModel.mRecurringFrequencyLabel.getValue()) + (" ")
                        shareViewModelMRecurringFrequencyLabelE3 = (shareViewModelMRecurringFrequencyLabelE) + (" ");
                        // read ((shareViewModel.mRecurringFrequencyLabel.getValue()) + (" ")) + (tvRecurringDate.getResources().getString(R.string.dca_text_time_15_gmt_8))
                        shareViewModelMRecurringFrequencyLabelE2 = (shareViewModelMRecurringFrequencyLabelE3) + (tvRecurringDate.getResources().getString(com.valvirio.android.recurring.R.string.dca_text_time_15_gmt_8));
                }
        }
        // Each view write is guarded by the same mask as its reads, so groups that were not
        // selected keep their current content. Here the base group is written before the counter
        // group.
        if ((dirtyFlags & 0x32L) != 0) {

            com.valvirio.android.ImageBindingAdapter.loadImage(this.mboundView1, shareViewModelMRecurringBaseCurrencySelectedEF);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, shareViewModelMRecurringBaseCurrencySelectedEE);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.valvirio.android.ImageBindingAdapter.loadImage(this.mboundView3, shareViewModelMRecurringCounterCurrencySelectedEF);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, shareViewModelMRecurringCounterCurrencySelectedEFF);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecurringDate, shareViewModelMRecurringFrequencyLabelE2);
        }
        // Runs the frame binding's pending work after this layout is updated, whatever the flags
        // were.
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
