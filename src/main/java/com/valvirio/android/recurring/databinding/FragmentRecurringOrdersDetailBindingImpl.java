/*
 * Binds the recurring-order detail screen to a RecurringOrdersDetailViewModel, keeping eight
 * observable values in sync with the text views, the icon and the pause/resume controls. The
 * constructor finds views in the inflated tree through mapBindings and then schedules a first full
 * pass. After that, setViewModel and the onChangeViewModel* callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings takes and clears those bits, re-reads and re-registers
 * each observable whose own bit, the view-model bit or the invalidate bit is set, and writes the
 * values into the views. Each access to mDirtyFlags after construction is synchronized on the
 * binding itself.
 */
package com.valvirio.android.recurring.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import androidx.databinding.DataBindingComponent;
import com.valvirio.android.recurring.R;
import com.valvirio.android.recurring.viewmodel.RecurringOrdersDetailViewModel;

public class FragmentRecurringOrdersDetailBindingImpl extends FragmentRecurringOrdersDetailBinding  {

    /**
     * Null because the layout binds no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 12 to 20 of the bindings array; these views have ids but no
        // expressions. Slots 0 to 11 are found through the layout's binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlHeaderMain, 12);
        sViewsWithIds.put(R.id.ibBack, 13);
        sViewsWithIds.put(R.id.pbResume, 14);
        sViewsWithIds.put(R.id.tvResume, 15);
        sViewsWithIds.put(R.id.pbPause, 16);
        sViewsWithIds.put(R.id.tvPause, 17);
        sViewsWithIds.put(R.id.llRemove, 18);
        sViewsWithIds.put(R.id.pbRemove, 19);
        sViewsWithIds.put(R.id.tvRemove, 20);
    }
    // views
    private final LinearLayout rootLayout;
    /**
     * These views carry binding expressions and are written only by executeBindings; each is taken
     * from the bindings slot named in the constructor.
     */
    @NonNull
    private final android.widget.ImageView ivIcon;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView tvAmount;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView tvAvgPrice;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView tvCompleted;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView tvCrypto;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView tvCreatedDate;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView tvFrequency;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView tvStatus;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView tvTotal;

    public FragmentRecurringOrdersDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the size of the bindings array, covering slots 0 to 20 from the tags and the id
        // map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentRecurringOrdersDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observed local fields, matching ids 0 to 7 used in onFieldChange and
        // the registration calls. The view arguments follow the parent constructor's parameter
        // order, not slot order; for example ibBack comes from slot 13 and llResume from slot 10.
        super(bindingComponent, root, 8
            , (android.widget.ImageButton) bindings[13]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.ProgressBar) bindings[19]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            );
        // llPause (slot 11) and llResume (slot 10) have both ids and expressions, so their lookup
        // tags are cleared here like those of the private views.
        this.llPause.setTag(null);
        this.llResume.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivIcon = (android.widget.ImageView) bindings[1];
        this.ivIcon.setTag(null);
        this.tvAmount = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.tvAmount.setTag(null);
        this.tvAvgPrice = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.tvAvgPrice.setTag(null);
        this.tvCompleted = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.tvCompleted.setTag(null);
        this.tvCrypto = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.tvCrypto.setTag(null);
        this.tvCreatedDate = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.tvCreatedDate.setTag(null);
        this.tvFrequency = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.tvFrequency.setTag(null);
        this.tvStatus = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.tvStatus.setTag(null);
        this.tvTotal = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.tvTotal.setTag(null);
        // Attaches this binding to the root view so the library can find it from that view later.
        setRootTag(root);
        // Schedules the first pass, so the views are filled even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is flag 9. Every block mask in executeBindings is 0x3xx, so the next pass
                // re-reads and re-registers all eight observables.
                mDirtyFlags = 0x200L;
        }
        // Only requests a pass; the views change when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones value the field starts with before the
            // constructor's invalidateAll replaces it with 0x200.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This is the only variable id the binding accepts. Any other id returns false without
        // changing state.
        if (7602179 == variableId) {
            setViewModel((com.valvirio.android.recurring.viewmodel.RecurringOrdersDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RecurringOrdersDetailViewModel ViewModel) {
        // The field is assigned outside the lock; executeBindings copies it into a local once per
        // pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 8 (0x100) matches every block mask, so a new view model re-reads all
            // observables and moves each registration from the old view model's objects to the new
            // ones.
            mDirtyFlags |= 0x100L;
        }
        // Notifies listeners on this binding that the view-model variable changed.
        notifyPropertyChanged(7602179);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration or
        // updateStateFlowRegistration in executeBindings, so each cast matches the type registered
        // in that slot. Unknown slots return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMActiveUI((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMFrequency((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelMCreatedDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelMRecurringOrdersPlan((kotlinx.coroutines.flow.MutableStateFlow<com.valvirio.android.RecurringOrdersPlan>) object, fieldId);
            case 4 :
                return onChangeViewModelMAmount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelMTotalPair((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelMCrypto((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelAvgPriceFormatted((com.valvirio.android.ObservableValue<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMActiveUI(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMActiveUI, int fieldId) {
        // fieldId 0 is a change of the whole value. Setting bit 0x1 reruns only the blocks masked
        // 0x301: the status text and the pause and resume controls.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reruns only the tvFrequency blocks (mask 0x302).
     */
    private boolean onChangeViewModelMFrequency(androidx.lifecycle.LiveData<java.lang.String> ViewModelMFrequency, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reruns only the tvCreatedDate blocks (mask 0x304).
     */
    private boolean onChangeViewModelMCreatedDate(androidx.lifecycle.LiveData<java.lang.String> ViewModelMCreatedDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 reruns only the icon blocks (mask 0x308), which read the plan's image URL.
     */
    private boolean onChangeViewModelMRecurringOrdersPlan(kotlinx.coroutines.flow.MutableStateFlow<com.valvirio.android.RecurringOrdersPlan> ViewModelMRecurringOrdersPlan, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 reruns only the tvAmount blocks (mask 0x310).
     */
    private boolean onChangeViewModelMAmount(androidx.lifecycle.LiveData<java.lang.String> ViewModelMAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 reruns only the tvTotal blocks (mask 0x320).
     */
    private boolean onChangeViewModelMTotalPair(androidx.lifecycle.LiveData<java.lang.String> ViewModelMTotalPair, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 reruns only the tvCrypto blocks (mask 0x340).
     */
    private boolean onChangeViewModelMCrypto(androidx.lifecycle.LiveData<java.lang.String> ViewModelMCrypto, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 reruns only the tvAvgPrice blocks (mask 0x380).
     */
    private boolean onChangeViewModelAvgPriceFormatted(com.valvirio.android.ObservableValue<java.lang.String> ViewModelAvgPriceFormatted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and clears them under the lock. A change that arrives while views are
        // being written sets new bits and gets a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNumberOfCompletedOrders = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMActiveUI = null;
        // The view model is read once, so one pass uses a single view model even if setViewModel
        // runs meanwhile.
        com.valvirio.android.recurring.viewmodel.RecurringOrdersDetailViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelMActiveUIGetValue = null;
        java.lang.String viewModelMFrequencyGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMFrequency = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMCreatedDate = null;
        java.lang.String viewModelMCreatedDateGetValue = null;
        kotlinx.coroutines.flow.MutableStateFlow<com.valvirio.android.RecurringOrdersPlan> viewModelMRecurringOrdersPlan = null;
        java.lang.String viewModelMRecurringOrdersPlanGetValueImageUrl = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMAmount = null;
        java.lang.String viewModelMAmountGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMTotalPair = null;
        java.lang.String viewModelMTotalPairGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMCrypto = null;
        java.lang.String viewModelMCryptoGetValue = null;
        com.valvirio.android.ObservableValue<java.lang.String> viewModelAvgPriceFormatted = null;
        java.lang.String viewModelAvgPriceFormattedValue = null;
        com.valvirio.android.RecurringOrdersPlan viewModelMRecurringOrdersPlanGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelActiveUI = false;
        java.lang.String tvStatusAndroidStringDcaTextActiveTvStatusAndroidStringDcaTextPaused = null;

        // 0x3ff covers flags 0 to 9. This outer block fetches and re-registers the observables;
        // the view writes below test the same masks again.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Worked example: if only mAmount changed, dirtyFlags is 0x10. 0x10 & 0x301 is 0, so
            // this block is skipped, while 0x10 & 0x310 is 0x10, so only the amount block runs. A
            // new view model sets 0x100, which matches every mask.
            if ((dirtyFlags & 0x301L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mActiveUI
                    viewModelMActiveUI = viewModel.getMActiveUI();
                }
                // Runs even when the view model is null. Registering null in slot 0 drops the
                // observer on the previous object, so later changes there are ignored.
                updateLiveDataRegistration(0, viewModelMActiveUI);
            }


            // The completed-order count comes from a plain getter and is not observed. It is
            // refreshed only on a new view model or invalidateAll, with no bit of its own.
            if ((dirtyFlags & 0x300L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getNumberOfCompletedOrders()
                    viewModelNumberOfCompletedOrders = viewModel.getNumberOfCompletedOrders();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mFrequency
                    viewModelMFrequency = viewModel.getMFrequency();
                }
                updateLiveDataRegistration(1, viewModelMFrequency);
            }


            if ((dirtyFlags & 0x304L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mCreatedDate
                    viewModelMCreatedDate = viewModel.getMCreatedDate();
                }
                updateLiveDataRegistration(2, viewModelMCreatedDate);
            }


            if ((dirtyFlags & 0x308L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mRecurringOrdersPlan
                    viewModelMRecurringOrdersPlan = viewModel.getMRecurringOrdersPlan();
                }
                // The plan is a StateFlow rather than LiveData, so it is registered through the
                // Kotlin extension, still in slot 3.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelMRecurringOrdersPlan);
            }


            if ((dirtyFlags & 0x310L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mAmount
                    viewModelMAmount = viewModel.getMAmount();
                }
                updateLiveDataRegistration(4, viewModelMAmount);
            }


            if ((dirtyFlags & 0x320L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mTotalPair
                    viewModelMTotalPair = viewModel.getMTotalPair();
                }
                updateLiveDataRegistration(5, viewModelMTotalPair);
            }


            if ((dirtyFlags & 0x340L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mCrypto
                    viewModelMCrypto = viewModel.getMCrypto();
                }
                updateLiveDataRegistration(6, viewModelMCrypto);
            }


            if ((dirtyFlags & 0x380L) != 0) {
                if (viewModel != null) {
                    // read viewModel.avgPriceFormatted
                    viewModelAvgPriceFormatted = viewModel.getAvgPriceFormatted();
                }
                updateLiveDataRegistration(7, viewModelAvgPriceFormatted);
            }

        }
        // With a null view model the count stays null, and tvCompleted is given null text.
        if ((dirtyFlags & 0x300L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompleted, viewModelNumberOfCompletedOrders);
        }
        if ((dirtyFlags & 0x301L) != 0) {



                // The value stays null when there is no view model, when getMActiveUI returns
                // null, or when the LiveData holds null. safeUnbox then turns that null into
                // false.
                if (viewModelMActiveUI != null) {
                    // read viewModel.mActiveUI.getValue()
                    viewModelMActiveUIGetValue = viewModelMActiveUI.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mActiveUI.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelActiveUI = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMActiveUIGetValue);
            if((dirtyFlags & 0x301L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelActiveUI) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mActiveUI.getValue()) ? @string/dca_text_active : @string/dca_text_paused
                tvStatusAndroidStringDcaTextActiveTvStatusAndroidStringDcaTextPaused = ((androidxDatabindingViewDataBindingSafeUnboxViewModelActiveUI) ? (tvStatus.getResources().getString(R.string.dca_text_active)) : (tvStatus.getResources().getString(R.string.dca_text_paused)));


            // The pause control gets the active flag and the resume control its negation, so
            // exactly one of them gets true. For example, active true gives llPause true and
            // llResume false.
            com.valvirio.android.ViewVisibilityKt.setVisible(this.llPause, androidxDatabindingViewDataBindingSafeUnboxViewModelActiveUI);
            com.valvirio.android.ViewVisibilityKt.setVisible(this.llResume, !androidxDatabindingViewDataBindingSafeUnboxViewModelActiveUI);
            // The status shows once the active state is known, active or paused; it stays hidden
            // while the value is null.
            com.valvirio.android.ViewVisibilityKt.setVisibleOrGone(this.tvStatus, viewModelMActiveUIGetValue != null);
            // A null active value still sets the paused string, because safeUnbox gave false.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, tvStatusAndroidStringDcaTextActiveTvStatusAndroidStringDcaTextPaused);
        }
        if ((dirtyFlags & 0x302L) != 0) {



                // Reading the value and setting the text are split into two blocks with the same
                // mask. A null LiveData leaves the text null.
                if (viewModelMFrequency != null) {
                    // read viewModel.mFrequency.getValue()
                    viewModelMFrequencyGetValue = viewModelMFrequency.getValue();
                }
        }
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFrequency, viewModelMFrequencyGetValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {



                if (viewModelMCreatedDate != null) {
                    // read viewModel.mCreatedDate.getValue()
                    viewModelMCreatedDateGetValue = viewModelMCreatedDate.getValue();
                }
        }
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCreatedDate, viewModelMCreatedDateGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {



                // A null flow or a null plan value both leave the URL null, which is still passed
                // to loadImage so the icon is updated either way.
                if (viewModelMRecurringOrdersPlan != null) {
                    // read viewModel.mRecurringOrdersPlan.getValue()
                    viewModelMRecurringOrdersPlanGetValue = viewModelMRecurringOrdersPlan.getValue();
                }


                if (viewModelMRecurringOrdersPlanGetValue != null) {
                    // read viewModel.mRecurringOrdersPlan.getValue().getImageUrl()
                    viewModelMRecurringOrdersPlanGetValueImageUrl = viewModelMRecurringOrdersPlanGetValue.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // Called once per pass in which bit 0x8 or a view-model or invalidate bit is set.
            com.valvirio.android.ImageBindingAdapter.loadImage(this.ivIcon, viewModelMRecurringOrdersPlanGetValueImageUrl);
        }
        if ((dirtyFlags & 0x310L) != 0) {



                if (viewModelMAmount != null) {
                    // read viewModel.mAmount.getValue()
                    viewModelMAmountGetValue = viewModelMAmount.getValue();
                }
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // A null LiveData or a null value gives tvAmount null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmount, viewModelMAmountGetValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {



                if (viewModelMTotalPair != null) {
                    // read viewModel.mTotalPair.getValue()
                    viewModelMTotalPairGetValue = viewModelMTotalPair.getValue();
                }
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // The total text follows mTotalPair's current value, or null when it is absent.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotal, viewModelMTotalPairGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {



                if (viewModelMCrypto != null) {
                    // read viewModel.mCrypto.getValue()
                    viewModelMCryptoGetValue = viewModelMCrypto.getValue();
                }
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // The crypto label follows mCrypto's current value, or null when it is absent.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCrypto, viewModelMCryptoGetValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {



                // avgPriceFormatted is an ObservableValue rather than LiveData but is registered
                // the same way in slot 7, and its value is read with getValue.
                if (viewModelAvgPriceFormatted != null) {
                    // read viewModel.avgPriceFormatted.getValue()
                    viewModelAvgPriceFormattedValue = viewModelAvgPriceFormatted.getValue();
                }
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // This is the last write of the pass. Bits set by onChangeViewModel* calls made during
            // the pass are still in mDirtyFlags and start another pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAvgPrice, viewModelAvgPriceFormattedValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mActiveUI
        flag 1 (0x2L): viewModel.mFrequency
        flag 2 (0x4L): viewModel.mCreatedDate
        flag 3 (0x8L): viewModel.mRecurringOrdersPlan
        flag 4 (0x10L): viewModel.mAmount
        flag 5 (0x20L): viewModel.mTotalPair
        flag 6 (0x40L): viewModel.mCrypto
        flag 7 (0x80L): viewModel.avgPriceFormatted
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): invalidateAll()
        flag 10 (0x400L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mActiveUI.getValue()) ? @string/dca_text_active : @string/dca_text_paused
        flag 11 (0x800L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mActiveUI.getValue()) ? @string/dca_text_active : @string/dca_text_paused
    flag mapping end*/
}
