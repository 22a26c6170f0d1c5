/*
 * Binds the price alert list screen's views to two view models: the list model drives the loading
 * icon, alert count, retry panel, result group and empty view, and the parent detail model drives
 * the currency icon and name. Setters and LiveData callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and refreshes
 * only the views whose inputs changed. Visibility is worked out in stages, and each stage sets
 * internal bits above 0x200 so that the next LiveData is read only when its branch matters. The
 * included retry layout shares the lifecycle owner and is rebound after this binding.
 */
package com.valvirio.android.pricealert.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.valvirio.android.ObservableValue;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import com.valvirio.android.mvvm.view.custom.EmptyGeneralView;
import com.valvirio.android.pricealert.R;
import com.valvirio.android.pricealert.binding.BindingAdapterKt;
import com.valvirio.android.pricealert.ui.detail.PriceAlertDetailViewModel;
import com.valvirio.android.pricealert.ui.list.PriceAlertListViewModel;

public class FragmentPriceAlertListBindingImpl extends FragmentPriceAlertListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-work bits, as listed in the flag mapping at the end; starts with every bit set and
     * is replaced by 0x200 in invalidateAll.
     */
    private long mDirtyFlags = -1L;
    /**
     * Root ConstraintLayout from slot 0, kept so its tag can be cleared.
     */
    private final ConstraintLayout mboundView0;

    static {
        // Eleven binding slots in total; the retry layout is included under the root view (slot 0)
        // and lands in slot 7, which is why the constructor casts bindings[7] to its binding type.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[] {"price_alert_layout_retry"}, new int[] {7}, new int[] {R.layout.price_alert_layout_retry});
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no bound expressions take slots 8 to 10 and are still exposed as
        // fields.
        sViewsWithIds.put(R.id.imgDeleteAll, 8);
        sViewsWithIds.put(R.id.lineHeader, 9);
        sViewsWithIds.put(R.id.rvPriceAlertListAll, 10);
    }

    public FragmentPriceAlertListBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills an 11-entry array by slot, which the private
        // constructor then casts to the view fields.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentPriceAlertListBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed fields, matching the local field ids 0 to 6 that
        // onFieldChange switches on.
        super(dataBindingComponent, root, 7
            , (AppCompatImageView) bindings[1]
            , (TextView) bindings[2]
            , (Group) bindings[4]
            , (AppCompatImageView) bindings[8]
            , (PriceAlertLayoutRetryBinding) bindings[7]
            , (View) bindings[9]
            , (LottieAnimationView) bindings[6]
            , (TextView) bindings[3]
            , (RecyclerView) bindings[10]
            , (EmptyGeneralView) bindings[5]
            );
        // Tags are cleared only on views that carry expressions; the delete icon, header line and
        // list, found by id, keep theirs.
        this.coinIv.setTag(null);
        this.coinNameTv.setTag(null);
        this.groupResult.setTag(null);
        // Registers the included retry binding as a child of this one.
        setContainedBinding(this.layoutRetry);
        this.loadingIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.numberAlertTv.setTag(null);
        this.viewEmptyGeneral.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x200 alone is enough because every input mask
                // tested in executeBindings includes it, and the bits from 0x400 up are recomputed
                // inside that pass.
                mDirtyFlags = 0x200L;
        }
        // The included layout keeps its own flags, so it must be invalidated separately.
        layoutRetry.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any bit is set here or if the retry layout has pending work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutRetry.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves the binding unchanged and returns false, so the caller can tell the
        // variable does not belong here.
        if (8060928 == variableId) {
            setParentViewModel((PriceAlertDetailViewModel) variable);
        }
        else if (8060929 == variableId) {
            setViewModel((PriceAlertListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the detail model and marks bit 0x80 so the currency icon and name blocks run; views
     * are not touched until the scheduled executeBindings.
     */
    @Override
    public void setParentViewModel(@Nullable PriceAlertDetailViewModel ParentViewModel) {
        this.mParentViewModel = ParentViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(8060928);
        super.requestRebind();
    }
    /**
     * Bit 0x100 makes the next pass reread every list-model input: error, size, request state and,
     * through the request state, the empty flag.
     */
    @Override
    public void setViewModel(@Nullable PriceAlertListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(8060929);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarding the owner lets the included layout observe LiveData with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutRetry.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings; each
        // handler turns a change into one dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsEmptyPriceAlert((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPriceAlertError((ObservableValue<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelPriceAlertSize((MutableLiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeLayoutRetry((PriceAlertLayoutRetryBinding) object, fieldId);
            case 4 :
                return onChangeParentViewModelMBaseCurrency((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeParentViewModelBaseCurrencyName((LiveData<String>) object, fieldId);
            case 6 :
                return onChangeViewModelIsRequestExecuting((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole value, sets the bit; any other id is reported as not
     * handled, and the handlers below follow the same rule with their own bits.
     */
    private boolean onChangeViewModelIsEmptyPriceAlert(LiveData<Boolean> ViewModelIsEmptyPriceAlert, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPriceAlertError(ObservableValue<Boolean> ViewModelPriceAlertError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPriceAlertSize(MutableLiveData<Integer> ViewModelPriceAlertSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutRetry(PriceAlertLayoutRetryBinding LayoutRetry, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParentViewModelMBaseCurrency(MutableLiveData<String> ParentViewModelMBaseCurrency, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParentViewModelBaseCurrencyName(LiveData<String> ParentViewModelBaseCurrencyName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsRequestExecuting(MutableLiveData<Boolean> ViewModelIsRequestExecuting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a change arriving during the pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each view model is read once into a local, so the whole pass works with one consistent
        // pair even if a setter runs meanwhile.
        PriceAlertDetailViewModel parentViewModel = mParentViewModel;
        PriceAlertListViewModel viewModel = mViewModel;
        LiveData parentViewModelMBaseCurrency = null;
        String parentViewModelMBaseCurrencyValue = null;
        LiveData<String> parentViewModelBaseCurrencyName = null;
        String parentViewModelBaseCurrencyNameValue = null;
        LiveData viewModelPriceAlertError = null;
        Boolean viewModelPriceAlertErrorValue = null;
        boolean viewModelPriceAlertErrorBoolean = false;
        boolean viewModelPriceAlertErrorBooleanFalse = false;
        LiveData viewModelPriceAlertSize = null;
        Integer viewModelPriceAlertSizeValue = null;
        String viewModelPriceAlertSizeToString = null;
        LiveData viewModelIsRequestExecuting = null;
        Boolean viewModelIsRequestExecutingValue = null;
        boolean viewModelIsRequestExecutingBoolean = false;
        boolean viewModelIsRequestExecutingBooleanFalse = false;
        LiveData<Boolean> viewModelIsEmptyPriceAlert = null;
        Boolean viewModelIsEmptyPriceAlertValue = null;
        boolean viewModelIsEmptyPriceAlertBoolean = false;
        boolean viewModelIsEmptyPriceAlertBooleanFalse = false;
        boolean emptyWhileIdle = false;
        boolean notEmptyWhileIdle = false;
        boolean groupResultVisible = false;
        boolean emptyViewVisible = false;

        // Parent-model inputs: 0x290 covers the currency code (bit 0x10) and 0x2a0 the currency
        // name (bit 0x20); both also run when the parent model itself (0x80) or everything (0x200)
        // changed.
        if ((dirtyFlags & 0x2b0L) != 0) {
            if ((dirtyFlags & 0x290L) != 0) {
                if (parentViewModel != null) {
                    parentViewModelMBaseCurrency = parentViewModel.getMBaseCurrency();
                }
                // Points observer slot 4 at whatever LiveData the parent model returns now, so
                // later changes come back through onFieldChange case 4.
                updateLiveDataRegistration(4, parentViewModelMBaseCurrency);

                if (parentViewModelMBaseCurrency != null) {
                    parentViewModelMBaseCurrencyValue = (String) parentViewModelMBaseCurrency.getValue();
                }
            }
            if ((dirtyFlags & 0x2a0L) != 0) {
                if (parentViewModel != null) {
                    parentViewModelBaseCurrencyName = parentViewModel.getBaseCurrencyName();
                }
                updateLiveDataRegistration(5, parentViewModelBaseCurrencyName);

                if (parentViewModelBaseCurrencyName != null) {
                    parentViewModelBaseCurrencyNameValue = parentViewModelBaseCurrencyName.getValue();
                }
            }
        }
        // 0x347 is the union of the error, size and request-state masks below, so a change to any
        // of them or to the list model enters this block.
        if ((dirtyFlags & 0x347L) != 0) {
            if ((dirtyFlags & 0x302L) != 0) {
                if (viewModel != null) {
                    viewModelPriceAlertError = viewModel.getPriceAlertError();
                }
                updateLiveDataRegistration(1, viewModelPriceAlertError);

                if (viewModelPriceAlertError != null) {
                    viewModelPriceAlertErrorValue = (Boolean) viewModelPriceAlertError.getValue();
                }
                // safeUnbox maps a null value, including the case of no view model, to false.
                viewModelPriceAlertErrorBoolean = ViewDataBinding.safeUnbox(viewModelPriceAlertErrorValue);
            }
            if ((dirtyFlags & 0x304L) != 0) {
                if (viewModel != null) {
                    viewModelPriceAlertSize = viewModel.getPriceAlertSize();
                }
                updateLiveDataRegistration(2, viewModelPriceAlertSize);

                if (viewModelPriceAlertSize != null) {
                    viewModelPriceAlertSizeValue = (Integer) viewModelPriceAlertSize.getValue();
                }

                // A null count leaves the text null rather than producing the string null.
                if (viewModelPriceAlertSizeValue != null) {
                    viewModelPriceAlertSizeToString = viewModelPriceAlertSizeValue.toString();
                }
            }
            // The request state is reread when the empty flag (0x1) or the error flag (0x2)
            // changed too, because the visibility worked out below depends on all three.
            if ((dirtyFlags & 0x343L) != 0) {
                if (viewModel != null) {
                    viewModelIsRequestExecuting = viewModel.isRequestExecuting();
                }
                updateLiveDataRegistration(6, viewModelIsRequestExecuting);

                if (viewModelIsRequestExecuting != null) {
                    viewModelIsRequestExecutingValue = (Boolean) viewModelIsRequestExecuting.getValue();
                }
                viewModelIsRequestExecutingBoolean = ViewDataBinding.safeUnbox(viewModelIsRequestExecutingValue);
                viewModelIsRequestExecutingBooleanFalse = !viewModelIsRequestExecutingBoolean;

                // the empty state is only read while no request is running
                if((dirtyFlags & 0x343L) != 0) {
                    // Not running sets 0x800 and 0x8000 so the empty flag is read next; running
                    // sets 0x400 and 0x4000, which no later mask tests, so the empty flag is
                    // skipped.
                    if(viewModelIsRequestExecutingBooleanFalse) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
        }
        // While a request runs this block is skipped and viewModelIsEmptyPriceAlertBoolean stays
        // false.
        if ((dirtyFlags & 0x8800L) != 0) {
            if (viewModel != null) {
                viewModelIsEmptyPriceAlert = viewModel.isEmptyPriceAlert();
            }
            updateLiveDataRegistration(0, viewModelIsEmptyPriceAlert);

            if (viewModelIsEmptyPriceAlert != null) {
                viewModelIsEmptyPriceAlertValue = viewModelIsEmptyPriceAlert.getValue();
            }
            // With no list model every value unboxes to false, so the pass takes the not-running,
            // not-empty, no-error path and shows the result group.
            viewModelIsEmptyPriceAlertBoolean = ViewDataBinding.safeUnbox(viewModelIsEmptyPriceAlertValue);
            if ((dirtyFlags & 0x8000L) != 0) {
                // The negated value is needed only on the not-running branch, for
                // notEmptyWhileIdle.
                viewModelIsEmptyPriceAlertBooleanFalse = !viewModelIsEmptyPriceAlertBoolean;
            }
        }
        if ((dirtyFlags & 0x343L) != 0) {
            // Example: running false and empty true give emptyWhileIdle true and notEmptyWhileIdle
            // false; running true makes both false whatever the list holds.
            emptyWhileIdle = viewModelIsRequestExecutingBooleanFalse ? viewModelIsEmptyPriceAlertBoolean : false;
            notEmptyWhileIdle = viewModelIsRequestExecutingBooleanFalse ? viewModelIsEmptyPriceAlertBooleanFalse : false;

            // the error state is only read when one of the views can be shown
            if (emptyWhileIdle) {
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
            }
            if (notEmptyWhileIdle) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }
        // 0x22000 is set only when emptyWhileIdle or notEmptyWhileIdle is true; otherwise
        // viewModelPriceAlertErrorBooleanFalse stays false and both views below stay hidden.
        if ((dirtyFlags & 0x22000L) != 0) {
            if (viewModel != null) {
                viewModelPriceAlertError = viewModel.getPriceAlertError();
            }
            // Uses the same slot 1 as the earlier error read, so both reads share one
            // registration.
            updateLiveDataRegistration(1, viewModelPriceAlertError);

            if (viewModelPriceAlertError != null) {
                viewModelPriceAlertErrorValue = (Boolean) viewModelPriceAlertError.getValue();
            }
            viewModelPriceAlertErrorBoolean = ViewDataBinding.safeUnbox(viewModelPriceAlertErrorValue);
            viewModelPriceAlertErrorBooleanFalse = !viewModelPriceAlertErrorBoolean;
        }
        if ((dirtyFlags & 0x343L) != 0) {
            // Example: not running, list empty, no error gives groupResultVisible false and
            // emptyViewVisible true; the same state with an error hides both and leaves only the
            // retry panel.
            groupResultVisible = notEmptyWhileIdle ? viewModelPriceAlertErrorBooleanFalse : false;
            emptyViewVisible = emptyWhileIdle ? viewModelPriceAlertErrorBooleanFalse : false;
        }

        if ((dirtyFlags & 0x343L) != 0) {
            BindingAdapterKt.viewVisibility(this.groupResult, groupResultVisible);
            BindingAdapterKt.viewVisibility(this.viewEmptyGeneral, emptyViewVisible);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // The retry panel is the included layout's root and follows the error flag alone,
            // regardless of loading or empty state.
            BindingAdapterKt.viewVisibility(this.layoutRetry.getRoot(), viewModelPriceAlertErrorBoolean);
        }
        if ((dirtyFlags & 0x290L) != 0) {
            BindingAdapterKt.setCurrencyIcon(this.coinIv, parentViewModelMBaseCurrencyValue);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {
            TextViewBindingAdapter.setText(this.coinNameTv, parentViewModelBaseCurrencyNameValue);
        }
        // The empty view's fixed texts and options depend on no observed input, so they are set
        // only on a full invalidation.
        if ((dirtyFlags & 0x200L) != 0) {
            this.viewEmptyGeneral.setEmptyBtnText(getRoot().getContext().getString(com.valvirio.R.string.add_alert));
            this.viewEmptyGeneral.setEmptyContentValue(getRoot().getContext().getString(com.valvirio.R.string.no_alert_desc));
            this.viewEmptyGeneral.setEmptyGeneralType("PRICE_ALERT");
            this.viewEmptyGeneral.setEmptyShowBtn(true);
            this.viewEmptyGeneral.setEmptyTitleValue(getRoot().getContext().getString(com.valvirio.R.string.no_alert_title));
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // 0x340 reruns this when the request state, the list model or everything changed.
            BindingAdapterKt.viewVisibility(this.loadingIcon, viewModelIsRequestExecutingBoolean);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            TextViewBindingAdapter.setText(this.numberAlertTv, viewModelPriceAlertSizeToString);
        }
        // Runs the included retry binding after this binding's own views are updated.
        executeBindingsOn(layoutRetry);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.isEmptyPriceAlert
        flag 1 (0x2L): viewModel.priceAlertError
        flag 2 (0x4L): viewModel.priceAlertSize
        flag 3 (0x8L): layoutRetry
        flag 4 (0x10L): parentViewModel.MBaseCurrency
        flag 5 (0x20L): parentViewModel.baseCurrencyName
        flag 6 (0x40L): viewModel.isRequestExecuting
        flag 7 (0x80L): parentViewModel
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): all bindings
        flag 10 (0x400L), flag 14 (0x4000L): a request is running
        flag 11 (0x800L), flag 15 (0x8000L): no request is running
        flag 12 (0x1000L): list is empty or a request is running
        flag 13 (0x2000L): list is not empty and no request is running
        flag 16 (0x10000L): list is not empty or a request is running
        flag 17 (0x20000L): list is empty and no request is running
    flag mapping end*/
}
