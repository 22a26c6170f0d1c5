/*
 * Binds the price alert general screen's views to a PriceAlertGeneralViewModel. It turns four
 * boolean view-model streams into the visibility of a retry layout, a loading animation, the alert
 * list and an empty-state view. Observed streams and the view-model setter set bits in mDirtyFlags
 * under the object's lock and request a rebind. executeBindings then takes and clears those bits,
 * reads only the values the set bits call for, registers observers on each stream it reads, and
 * applies results through BindingAdapterKt.viewVisibility. The included retry layout keeps its own
 * binding, which this one invalidates, passes the lifecycle owner to, and executes at the end of
 * each pass.
 */
package com.valvirio.android.pricealert.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import androidx.databinding.DataBindingComponent;
import com.valvirio.android.pricealert.R;
import com.valvirio.android.pricealert.binding.BindingAdapterKt;
import com.valvirio.android.pricealert.ui.general.PriceAlertGeneralViewModel;

public class FragmentPriceAlertGeneralBindingImpl extends FragmentPriceAlertGeneralBinding  {

    /**
     * Describes the one include inside the root view (slot 0): the retry layout fills binding slot
     * 4 of the nine-slot array that mapBindings builds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by id rather than by binding tag, each mapped to its slot in the same
     * nine-slot array; these take slots 5 to 8.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"price_alert_layout_retry"},
            new int[] {4},
            new int[] {R.layout.price_alert_layout_retry});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnBack, 5);
        sViewsWithIds.put(R.id.tvTitleToolbar, 6);
        sViewsWithIds.put(R.id.btnAdd, 7);
        sViewsWithIds.put(R.id.tlFiat, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the hierarchy under root and returns nine views or bindings indexed by
     * slot, which the private constructor then hands to the parent class.
     */
    public FragmentPriceAlertGeneralBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPriceAlertGeneralBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 sizes the base class's observer table for local field ids 0 to 4, the ids
        // onFieldChange switches on. Array entries are passed in the parent constructor's
        // parameter order, not slot order, so slot 7 comes first.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.valvirio.android.pricealert.databinding.PriceAlertLayoutRetryBinding) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (com.valvirio.android.mvvm.view.custom.EmptyGeneralView) bindings[2]
            );
        // Makes this binding the container of the retry layout's binding, so rebind requests
        // raised by the included layout go through this binding.
        setContainedBinding(this.layoutRetry);
        // Clears the tags that mapBindings used to find these tagged views, so the views no longer
        // carry binding markers.
        this.loadingIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvPriceAlert.setTag(null);
        this.viewEmptyGeneral.setTag(null);
        // Stores this binding on the root view so a later bind call on that view can find it.
        setRootTag(root);
        // Starts with only the full-rebind bit set, so the first pass updates every view,
        // including the static empty-state content.
        invalidateAll();
    }

    /**
     * Assigns bit 6 rather than OR-ing it, dropping any pending field bits. Bit 6 is in every mask
     * executeBindings tests except the derived bits, so nothing is lost. The retry binding is
     * invalidated too, so both refresh in the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        layoutRetry.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work exists while this binding has unprocessed dirty bits or the included retry
     * binding reports its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutRetry.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only the variable id that setViewModel also passes to notifyPropertyChanged. Any
     * other id returns false and changes nothing, so the caller can tell the variable does not
     * belong here. A value of the wrong type with the matching id fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8060929 == variableId) {
            setViewModel((com.valvirio.android.pricealert.ui.general.PriceAlertGeneralViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The new model is stored before bit 5 is set, so the next pass reads it. Bit 5 is in every
     * mask that guards a stream read, so all four streams are read again and re-registered against
     * the new model.
     */
    @Override
    public void setViewModel(@Nullable com.valvirio.android.pricealert.ui.general.PriceAlertGeneralViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8060929);
        super.requestRebind();
    }

    /**
     * Passes the owner to the included binding so its LiveData observers follow the same lifecycle
     * as this binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutRetry.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed object changes. localFieldId is the index given to
     * updateLiveDataRegistration in executeBindings, and a true result tells the base class to
     * schedule a rebind. Unknown ids return false and schedule nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsEmptyPriceAlert((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelUserWalletBalancesLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelPriceAlertError((com.valvirio.android.ObservableValue<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelAlertPriceLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeLayoutRetry((com.valvirio.android.pricealert.databinding.PriceAlertLayoutRetryBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, a change of the whole value, and records it as the
     * bit numbered by its local field id. Here bit 0 feeds the empty-state and list decisions.
     */
    private boolean onChangeViewModelIsEmptyPriceAlert(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsEmptyPriceAlert, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserWalletBalancesLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelUserWalletBalancesLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPriceAlertError(com.valvirio.android.ObservableValue<java.lang.Boolean> ViewModelPriceAlertError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAlertPriceLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAlertPriceLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 appears in none of the masks executeBindings tests. A change inside the retry layout
     * therefore only schedules a pass, where executeBindingsOn refreshes the included binding.
     */
    private boolean onChangeLayoutRetry(com.valvirio.android.pricealert.databinding.PriceAlertLayoutRetryBinding LayoutRetry, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on rebind. The dirty bits are copied and zeroed under the lock, so changes that arrive
     * during the pass set fresh bits for the next pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PriceAlertGeneralViewModel viewModel = mViewModel;
        LiveData viewModelPriceAlertError;
        Boolean viewModelPriceAlertErrorGetValue;
        boolean viewModelAlertPriceLoadingValue;
        boolean notAlertPriceLoading;
        boolean viewModelPriceAlertErrorValue;
        // the higher dirty bits record which side of each derived condition has to be evaluated
        if ((dirtyFlags & 0x6fL) != 0) {
            // priceAlertError is read only when bit 2, 5 or 6 is set; a null stream or a null
            // value unboxes to false.
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    viewModelPriceAlertError = viewModel.getPriceAlertError();
                }
                else {
                    viewModelPriceAlertError = null;
                }
                updateLiveDataRegistration(2, viewModelPriceAlertError);
                if (viewModelPriceAlertError != null) {
                    viewModelPriceAlertErrorGetValue = (Boolean) viewModelPriceAlertError.getValue();
                }
                else {
                    viewModelPriceAlertErrorGetValue = null;
                }
                viewModelPriceAlertErrorValue = safeUnbox(viewModelPriceAlertErrorGetValue);
            }
            else {
                viewModelPriceAlertErrorValue = false;
                viewModelPriceAlertError = null;
                viewModelPriceAlertErrorGetValue = null;
            }
            LiveData viewModelAlertPriceLoading;
            // alertPriceLoading is read whenever any bit other than the retry bit is set, because
            // every visibility decision below depends on it.
            if (viewModel != null) {
                viewModelAlertPriceLoading = viewModel.getAlertPriceLoading();
            }
            else {
                viewModelAlertPriceLoading = null;
            }
            updateLiveDataRegistration(3, viewModelAlertPriceLoading);
            viewModelAlertPriceLoadingValue = safeUnbox(viewModelAlertPriceLoading != null ? (Boolean) viewModelAlertPriceLoading.getValue() : null);
            // Records whether the loading icon must consult the wallet-balance stream: bit 14 when
            // alert prices are loading, bit 13 when not.
            if ((dirtyFlags & 0x6aL) != 0) {
                if (viewModelAlertPriceLoadingValue) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            notAlertPriceLoading = !viewModelAlertPriceLoadingValue;
            // Bit 8 (alert prices not loading) gates the wallet-balance and list checks. Bit 12
            // (not loading) gates reading isEmptyPriceAlert, so the empty flag is never read while
            // alert prices load.
            if ((dirtyFlags & 0x6fL) != 0) {
                if (notAlertPriceLoading) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x6dL) != 0) {
                if (notAlertPriceLoading) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        else {
            viewModelAlertPriceLoadingValue = false;
            notAlertPriceLoading = false;
            viewModelPriceAlertErrorValue = false;
            viewModelPriceAlertError = null;
            viewModelPriceAlertErrorGetValue = null;
        }
        LiveData<Boolean> viewModelIsEmptyPriceAlert;
        Boolean viewModelIsEmptyPriceAlertGetValue;
        boolean viewModelIsEmptyPriceAlertValue;
        // Reached only with bit 12 set; registering local field 0 here keeps the empty stream
        // observed for later changes.
        if ((dirtyFlags & 0x1000L) != 0) {
            if (viewModel != null) {
                viewModelIsEmptyPriceAlert = viewModel.isEmptyPriceAlert();
            }
            else {
                viewModelIsEmptyPriceAlert = null;
            }
            updateLiveDataRegistration(0, viewModelIsEmptyPriceAlert);
            if (viewModelIsEmptyPriceAlert != null) {
                viewModelIsEmptyPriceAlertGetValue = viewModelIsEmptyPriceAlert.getValue();
            }
            else {
                viewModelIsEmptyPriceAlertGetValue = null;
            }
            viewModelIsEmptyPriceAlertValue = safeUnbox(viewModelIsEmptyPriceAlertGetValue);
        }
        else {
            viewModelIsEmptyPriceAlertValue = false;
            viewModelIsEmptyPriceAlert = null;
            viewModelIsEmptyPriceAlertGetValue = null;
        }
        boolean viewModelUserWalletBalancesLoadingValue;
        boolean notUserWalletBalancesLoading;
        // Wallet balances are read when the icon needs them (bit 14) or the list does (bit 8);
        // their negation is kept only in the bit 8 case.
        if ((dirtyFlags & 0x4100L) != 0) {
            LiveData viewModelUserWalletBalancesLoading;
            if (viewModel != null) {
                viewModelUserWalletBalancesLoading = viewModel.getUserWalletBalancesLoading();
            }
            else {
                viewModelUserWalletBalancesLoading = null;
            }
            updateLiveDataRegistration(1, viewModelUserWalletBalancesLoading);
            viewModelUserWalletBalancesLoadingValue = safeUnbox(viewModelUserWalletBalancesLoading != null
                    ? (Boolean) viewModelUserWalletBalancesLoading.getValue() : null);
            if ((dirtyFlags & 0x100L) != 0) {
                notUserWalletBalancesLoading = !viewModelUserWalletBalancesLoadingValue;
            }
            else {
                notUserWalletBalancesLoading = false;
            }
        }
        else {
            notUserWalletBalancesLoading = false;
            viewModelUserWalletBalancesLoadingValue = false;
        }
        // Combines into "nothing loading": with both loading values false, bit 16 is set and the
        // list may still show; otherwise bit 15 is set.
        long notLoadingFlags = dirtyFlags & 0x6fL;
        if (notLoadingFlags != 0) {
            if (!notAlertPriceLoading) {
                notUserWalletBalancesLoading = false;
            }
            if (notLoadingFlags != 0) {
                if (notUserWalletBalancesLoading) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }
        else {
            notUserWalletBalancesLoading = false;
        }
        // The empty flag counts only while alert prices are not loading; bit 10 is set when the
        // list is empty, bit 9 otherwise.
        long emptyFlags = dirtyFlags & 0x6dL;
        if (emptyFlags != 0) {
            if (!notAlertPriceLoading) {
                viewModelIsEmptyPriceAlertValue = false;
            }
            if (emptyFlags != 0) {
                if (viewModelIsEmptyPriceAlertValue) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        else {
            viewModelIsEmptyPriceAlertValue = false;
        }
        // The icon shows only when both streams report loading. With alert loading true and wallet
        // loading false, bit 14 reads false and the icon hides. With alert loading false, the
        // wallet value is forced to false here.
        if ((dirtyFlags & 0x6aL) == 0 || !viewModelAlertPriceLoadingValue) {
            viewModelUserWalletBalancesLoadingValue = false;
        }
        boolean rvPriceAlertVisible;
        boolean notEmptyPriceAlert;
        // Bit 16 (nothing loading) reads isEmptyPriceAlert again, falling back to the earlier
        // value when the stream is null, to decide whether the list has entries.
        if ((dirtyFlags & 0x10000L) != 0) {
            if (viewModel != null) {
                viewModelIsEmptyPriceAlert = viewModel.isEmptyPriceAlert();
            }
            rvPriceAlertVisible = false;
            updateLiveDataRegistration(0, viewModelIsEmptyPriceAlert);
            notEmptyPriceAlert = !safeUnbox(viewModelIsEmptyPriceAlert != null ? viewModelIsEmptyPriceAlert.getValue() : viewModelIsEmptyPriceAlertGetValue);
        }
        else {
            rvPriceAlertVisible = false;
            notEmptyPriceAlert = false;
        }
        boolean notPriceAlertError;
        // Bit 10 (empty and not loading) reads the error, so the empty view stays hidden while an
        // error is shown.
        if ((dirtyFlags & 0x400L) != 0) {
            if (viewModel != null) {
                viewModelPriceAlertError = viewModel.getPriceAlertError();
            }
            updateLiveDataRegistration(2, viewModelPriceAlertError);
            if (viewModelPriceAlertError != null) {
                viewModelPriceAlertErrorGetValue = (Boolean) viewModelPriceAlertError.getValue();
            }
            viewModelPriceAlertErrorValue = safeUnbox(viewModelPriceAlertErrorGetValue);
            notPriceAlertError = !viewModelPriceAlertErrorValue;
        }
        else {
            notPriceAlertError = false;
        }
        // Example: alert loading false, empty true, error false sets bits 12 and 10, so the empty
        // view shows. With error true it hides and the retry layout shows instead.
        boolean viewEmptyGeneralVisible = (dirtyFlags & 0x6dL) != 0 && viewModelIsEmptyPriceAlertValue ? notPriceAlertError : false;
        long listFlags = dirtyFlags & 0x6fL;
        // The list needs nothing loading and a non-empty result. Bit 18 then triggers the error
        // read; otherwise bit 17 is set.
        if (listFlags != 0) {
            if (!notUserWalletBalancesLoading) {
                notEmptyPriceAlert = false;
            }
            if (listFlags != 0) {
                if (notEmptyPriceAlert) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
        }
        else {
            notEmptyPriceAlert = false;
        }
        if ((dirtyFlags & 0x40000L) != 0) {
            if (viewModel != null) {
                viewModelPriceAlertError = viewModel.getPriceAlertError();
            }
            updateLiveDataRegistration(2, viewModelPriceAlertError);
            viewModelPriceAlertErrorValue = safeUnbox(viewModelPriceAlertError != null ? (Boolean) viewModelPriceAlertError.getValue() : viewModelPriceAlertErrorGetValue);
            notPriceAlertError = !viewModelPriceAlertErrorValue;
        }
        long rvPriceAlertFlags = dirtyFlags & 0x6fL;
        // Worked case: both loading values false, empty false and error false set bits 16 and 18,
        // so the list shows. Any loading state or an error hides it.
        if (rvPriceAlertFlags != 0 && notEmptyPriceAlert) {
            rvPriceAlertVisible = notPriceAlertError;
        }

        // Each view is updated only when a bit feeding its value is set, so an unrelated change
        // leaves it as it was.
        if ((dirtyFlags & 0x64L) != 0) {
            BindingAdapterKt.viewVisibility(this.layoutRetry.getRoot(), viewModelPriceAlertErrorValue);
        }
        if ((dirtyFlags & 0x6aL) != 0) {
            BindingAdapterKt.viewVisibility(this.loadingIcon, viewModelUserWalletBalancesLoadingValue);
        }
        if (rvPriceAlertFlags != 0) {
            BindingAdapterKt.viewVisibility(this.rvPriceAlert, rvPriceAlertVisible);
        }
        if ((dirtyFlags & 0x6dL) != 0) {
            BindingAdapterKt.viewVisibility(this.viewEmptyGeneral, viewEmptyGeneralVisible);
        }
        // Static empty-state text and settings are applied only when bit 6 is set, by the
        // constructor or invalidateAll; setViewModel alone does not reapply them.
        if ((dirtyFlags & 0x40L) != 0) {
            this.viewEmptyGeneral.setEmptyBtnText(getRoot().getContext().getString(com.valvirio.R.string.add_alert));
            this.viewEmptyGeneral.setEmptyContentValue(getRoot().getContext().getString(com.valvirio.R.string.no_alert_desc));
            this.viewEmptyGeneral.setEmptyGeneralType("PRICE_ALERT");
            this.viewEmptyGeneral.setEmptyShowBtn(true);
            this.viewEmptyGeneral.setEmptyTitleValue(getRoot().getContext().getString(com.valvirio.R.string.no_alert_title));
        }
        // Runs the included retry binding's pending work in the same pass, after this binding's
        // own views are set.
        executeBindingsOn(layoutRetry);
    }
    // dirty flag: bits 0-4 are the observed fields, bit 5 the view model, bit 6 a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
