/*
 * Keeps the price-alert add screen's views in step with its two view models. Setters and LiveData
 * change callbacks set bits in a shared dirty mask under the instance lock and ask for a rebind.
 * executeBindings later takes and clears that mask and re-reads only the values whose bits are
 * set. It re-registers observers on those values and pushes the results into the views through
 * binding adapters. Typed price text flows back the other way, through an inverse listener into
 * the view model's input price. The included retry layout is tied in as a child binding, so
 * invalidation, pending checks, the lifecycle owner and execution reach it too.
 */
package com.valvirio.android.pricealert.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.DataBindingComponent;

public class FragmentPriceAlertAddBindingImpl extends FragmentPriceAlertAddBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table is sized for the 19 slots that mapBindings fills. Only slot 1, the
        // ConstraintLayout later kept in mboundView1, contains an include: the retry layout, whose
        // binding lands in slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(
            1
            , new String[] {"price_alert_layout_retry"}
            , new int[] {10}
            , new int[] {com.valvirio.android.pricealert.R.layout.price_alert_layout_retry});
        // These views are located by resource id rather than by a binding tag, each paired with
        // its slot in the bindings array (11 to 18). The private constructor reads those same
        // slots for the matching fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.android.pricealert.R.id.txtAddPriceTitle, 11);
        sViewsWithIds.put(com.valvirio.android.pricealert.R.id.price_value_tv, 12);
        sViewsWithIds.put(com.valvirio.android.pricealert.R.id.flexAlert, 13);
        sViewsWithIds.put(com.valvirio.android.pricealert.R.id.alert_when_tv, 14);
        sViewsWithIds.put(com.valvirio.android.pricealert.R.id.underline, 15);
        sViewsWithIds.put(com.valvirio.android.pricealert.R.id.alert_repeat_mode_radio_group, 16);
        sViewsWithIds.put(com.valvirio.android.pricealert.R.id.one_time_radio_button, 17);
        sViewsWithIds.put(com.valvirio.android.pricealert.R.id.multi_time_radio_button, 18);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView1;
    /**
     * This runs when the price EditText's text changes and copies the text into
     * viewModel.getInputPrice(). It does nothing when either the view model or that LiveData is
     * null. Setting the value fires the inputPrice observer (bit 0x8), which sets the text back.
     * TextViewBindingAdapter.setText leaves the view untouched when the text is equal, so the
     * round trip ends there.
     */
    private androidx.databinding.InverseBindingListener alertValueEtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getInputPrice()
            //         is viewModel.getInputPrice().setValue((String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(alertValueEt);
            // localize variables for thread safety
            // viewModel
            com.valvirio.android.pricealert.ui.add.PriceAlertAddViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getInputPrice() != null
            boolean viewModelInputPriceJavaLangObjectNull = false;
            // viewModel.getInputPrice()
            com.valvirio.android.SingleEventLiveData<java.lang.String> viewModelInputPrice = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelInputPrice = viewModel.getInputPrice();

                viewModelInputPriceJavaLangObjectNull = (viewModelInputPrice) != (null);
                if (viewModelInputPriceJavaLangObjectNull) {




                    viewModelInputPrice.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * This holds one bit per change source, as listed in the flag mapping at the end. The initial
     * -1 is replaced by the constructor's invalidateAll, and every read or write is done under
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and fills a 19-slot array from the binding tags, the
     * include table and the id table. The private constructor then casts each slot to its field.
     */
    public FragmentPriceAlertAddBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentPriceAlertAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable local fields, matching onFieldChange cases 0 to 8. Slot 0
        // is the root NestedScrollView, and slots 11 to 18 come from the id table above.
        super(bindingComponent, root, 9
            , (android.widget.RadioGroup) bindings[16]
            , (android.widget.EditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.valvirio.android.views.custom.HakoButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.flexbox.FlexboxLayout) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.valvirio.android.pricealert.databinding.PriceAlertLayoutRetryBinding) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[15]
            );
        // This clears the marker tags that mapBindings used to find bound views. The root gets its
        // own tag afterwards from setRootTag, which lets the binding be looked up from the view.
        this.alertValueEt.setTag(null);
        this.clearTvBtn.setTag(null);
        this.createAlertBtn.setTag(null);
        this.cryptoIconIv.setTag(null);
        this.groupResult.setTag(null);
        this.imgSpread.setTag(null);
        // Registering the include as a child routes its rebind requests through this binding.
        setContainedBinding(this.layoutRetry);
        this.mainLayout.setTag(null);
        // Slot 1 has no public field; it is kept only so its marker tag can be cleared.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.txtSpread.setTag(null);
        this.txtStatusSpread.setTag(null);
        setRootTag(root);
        // This marks everything dirty and schedules the first pass, so views are filled and the
        // text watcher installed even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x800 alone is enough because every mask
                // tested in executeBindings includes it, so a full pass runs every branch.
                mDirtyFlags = 0x800L;
        }
        // The include binds its own values, so it has to be invalidated separately.
        layoutRetry.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The state is pending if any local bit is set or the include still has work. The lock
            // keeps the read consistent with setters running on another thread.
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
        // The two variable ids go to their typed setters. Any other id returns false, so a caller
        // can tell the variable does not belong to this layout. A value of the wrong type fails
        // the cast with ClassCastException.
        boolean variableSet = true;
        if (8060928 == variableId) {
            setParentViewModel((com.valvirio.android.pricealert.ui.detail.PriceAlertDetailViewModel) variable);
        }
        else if (8060929 == variableId) {
            setViewModel((com.valvirio.android.pricealert.ui.add.PriceAlertAddViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setParentViewModel(@Nullable com.valvirio.android.pricealert.ui.detail.PriceAlertDetailViewModel ParentViewModel) {
        // The model is stored before bit 0x200 is set, so the scheduled pass reruns the 0xa40
        // branch against the new parent and re-reads its base currency. notifyPropertyChanged
        // informs listeners on this binding.
        this.mParentViewModel = ParentViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(8060928);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.valvirio.android.pricealert.ui.add.PriceAlertAddViewModel ViewModel) {
        // Bit 0x400 is part of every view-model mask (0xc01 through 0xd00). Replacing the view
        // model therefore re-reads and re-registers all of its LiveData on the next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(8060929);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed to the include so its LiveData is observed under the same lifecycle;
        // data binding only observes LiveData while an owner is set.
        super.setLifecycleOwner(lifecycleOwner);
        layoutRetry.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings (0 to 4,
        // 6, 7 and 8), or 5 for the include. Each case casts the object to its known type and
        // delegates to a handler. Unknown ids return false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIconInputPrice((LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelColorInputPrice((LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelStatusInputPrice((LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelInputPrice((com.valvirio.android.SingleEventLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelInputPriceIsBlank((LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeLayoutRetry((com.valvirio.android.pricealert.databinding.PriceAlertLayoutRetryBinding) object, fieldId);
            case 6 :
                return onChangeParentViewModelMBaseCurrency((MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelNewSpotPriceError((com.valvirio.android.ObservableValue<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelSpreadPrice((LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIconInputPrice(LiveData<java.lang.Integer> ViewModelIconInputPrice, int fieldId) {
        // LiveData observers report fieldId 0, so only that value marks this field dirty.
        // Returning true makes the base class request a rebind; the other handlers below follow
        // the same pattern with their own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelColorInputPrice(LiveData<java.lang.Integer> ViewModelColorInputPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusInputPrice(LiveData<java.lang.Integer> ViewModelStatusInputPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputPrice(com.valvirio.android.SingleEventLiveData<java.lang.String> ViewModelInputPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputPriceIsBlank(LiveData<java.lang.Boolean> ViewModelInputPriceIsBlank, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutRetry(com.valvirio.android.pricealert.databinding.PriceAlertLayoutRetryBinding LayoutRetry, int fieldId) {
        // For the include, bit 0x20 is set when it reports a change, and hasPendingBindings then
        // returns true until the next pass clears the mask.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParentViewModelMBaseCurrency(MutableLiveData<java.lang.String> ParentViewModelMBaseCurrency, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewSpotPriceError(com.valvirio.android.ObservableValue<java.lang.Boolean> ViewModelNewSpotPriceError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpreadPrice(LiveData<java.lang.String> ViewModelSpreadPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The mask is snapshotted and cleared under the lock. A change that arrives while this
        // pass runs sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The local copies keep one model for the whole pass even if a setter runs meanwhile.
        // Locals left at null or false by a skipped branch are never applied, because each view
        // update below tests the same mask as the read that feeds it.
        com.valvirio.android.pricealert.ui.detail.PriceAlertDetailViewModel parentViewModel = mParentViewModel;
        com.valvirio.android.pricealert.ui.add.PriceAlertAddViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSpreadPrice = null;
        boolean viewModelNewSpotPriceErrorJavaLangObjectNull = false;
        androidx.lifecycle.LiveData<java.lang.String> parentViewModelMBaseCurrency = null;
        java.lang.String viewModelInputPriceGetValue = null;
        com.valvirio.android.ObservableValue<java.lang.Boolean> viewModelNewSpotPriceError = null;
        java.lang.Integer viewModelColorInputPriceGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelInputPriceIsBlank = null;
        java.lang.Integer viewModelIconInputPriceGetValue = null;
        java.lang.Boolean viewModelNewSpotPriceErrorGetValue = false;
        java.lang.String viewModelSpreadPriceGetValue = null;
        java.lang.Boolean viewModelInputPriceIsBlankGetValue = null;
        com.valvirio.android.SingleEventLiveData<java.lang.String> viewModelInputPrice = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelIconInputPrice = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelColorInputPrice = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelInputPriceIsBlankJavaLangObjectNull = false;
        boolean viewModelNewSpotPriceErrorGetValueBooleanFalseViewModelNewSpotPriceErrorGetValue = false;
        java.lang.String parentViewModelMBaseCurrencyGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelInputPriceIsBlankGetValue = false;
        boolean viewModelInputPriceIsBlankGetValueBooleanFalseViewModelInputPriceIsBlankGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelNewSpotPriceErrorGetValue = false;
        java.lang.Integer viewModelStatusInputPriceGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelStatusInputPrice = null;

        // 0xd9f is the union of all view-model masks. The block is skipped when only parent-model
        // bits (0x200, 0x40) or the include bit (0x20) are set.
        if ((dirtyFlags & 0xd9fL) != 0) {


            // Example: a change to iconInputPrice sets only 0x1, so this branch and the matching
            // imgSpread update are the only ones to run.
            if ((dirtyFlags & 0xc01L) != 0) {
                    // read viewModel.iconInputPrice
                    viewModelIconInputPrice = (viewModel != null) ? viewModel.getIconInputPrice() : null;
                    // Re-registering moves the observer to the current LiveData, and registering
                    // null drops the old observer. A replaced or cleared view model therefore
                    // stops driving the views.
                    updateLiveDataRegistration(0, viewModelIconInputPrice);


                    if (viewModelIconInputPrice != null) {
                        // read viewModel.iconInputPrice.getValue()
                        viewModelIconInputPriceGetValue = viewModelIconInputPrice.getValue();
                    }
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                    // read viewModel.colorInputPrice
                    viewModelColorInputPrice = (viewModel != null) ? viewModel.getColorInputPrice() : null;
                    updateLiveDataRegistration(1, viewModelColorInputPrice);


                    if (viewModelColorInputPrice != null) {
                        // read viewModel.colorInputPrice.getValue()
                        viewModelColorInputPriceGetValue = viewModelColorInputPrice.getValue();
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    // read viewModel.statusInputPrice
                    viewModelStatusInputPrice = (viewModel != null) ? viewModel.getStatusInputPrice() : null;
                    updateLiveDataRegistration(2, viewModelStatusInputPrice);


                    if (viewModelStatusInputPrice != null) {
                        // read viewModel.statusInputPrice.getValue()
                        viewModelStatusInputPriceGetValue = viewModelStatusInputPrice.getValue();
                    }
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    // read viewModel.inputPrice
                    viewModelInputPrice = (viewModel != null) ? viewModel.getInputPrice() : null;
                    updateLiveDataRegistration(3, viewModelInputPrice);


                    if (viewModelInputPrice != null) {
                        // read viewModel.inputPrice.getValue()
                        viewModelInputPriceGetValue = viewModelInputPrice.getValue();
                    }
            }
            // The blank flag yields two values: the flag itself for clearTvBtn, and its negation
            // for the button and the spread views. safeUnbox maps a null Boolean to false, so with
            // no value yet the negation is true.
            if ((dirtyFlags & 0xc10L) != 0) {

                    // read viewModel.inputPriceIsBlank
                    viewModelInputPriceIsBlank = (viewModel != null) ? viewModel.getInputPriceIsBlank() : null;
                    updateLiveDataRegistration(4, viewModelInputPriceIsBlank);


                    if (viewModelInputPriceIsBlank != null) {
                        // read viewModel.inputPriceIsBlank.getValue()
                        viewModelInputPriceIsBlankGetValue = viewModelInputPriceIsBlank.getValue();
                    }
                    // read !viewModel.inputPriceIsBlank.getValue()
                    viewModelInputPriceIsBlankGetValueBooleanFalseViewModelInputPriceIsBlankGetValue = !(androidx.databinding.ViewDataBinding.safeUnbox(viewModelInputPriceIsBlankGetValue));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.inputPriceIsBlank.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelInputPriceIsBlankGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelInputPriceIsBlankGetValue);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(!viewModel.inputPriceIsBlank.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelInputPriceIsBlankJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(viewModelInputPriceIsBlankGetValueBooleanFalseViewModelInputPriceIsBlankGetValue);
            }
            // A missing model, missing LiveData or null value all unbox to false. The result area
            // then gets true and the retry root false; a true error swaps both.
            if ((dirtyFlags & 0xc80L) != 0) {

                    // read viewModel.newSpotPriceError
                    viewModelNewSpotPriceError = (viewModel != null) ? viewModel.getNewSpotPriceError() : null;
                    updateLiveDataRegistration(7, viewModelNewSpotPriceError);


                    if (viewModelNewSpotPriceError != null) {
                        // read viewModel.newSpotPriceError.getValue()
                        viewModelNewSpotPriceErrorGetValue = viewModelNewSpotPriceError.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.newSpotPriceError.getValue())
                    viewModelNewSpotPriceErrorGetValueBooleanFalseViewModelNewSpotPriceErrorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNewSpotPriceErrorGetValue);
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.newSpotPriceError.getValue())
                    viewModelNewSpotPriceErrorGetValueBooleanFalseViewModelNewSpotPriceErrorGetValue = !viewModelNewSpotPriceErrorGetValueBooleanFalseViewModelNewSpotPriceErrorGetValue;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.newSpotPriceError.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelNewSpotPriceErrorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNewSpotPriceErrorGetValue);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(!viewModel.newSpotPriceError.getValue())
                    viewModelNewSpotPriceErrorJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNewSpotPriceErrorGetValueBooleanFalseViewModelNewSpotPriceErrorGetValue);
            }
            if ((dirtyFlags & 0xd00L) != 0) {

                    // read viewModel.spreadPrice
                    viewModelSpreadPrice = (viewModel != null) ? viewModel.getSpreadPrice() : null;
                    updateLiveDataRegistration(8, viewModelSpreadPrice);


                    if (viewModelSpreadPrice != null) {
                        // read viewModel.spreadPrice.getValue()
                        viewModelSpreadPriceGetValue = viewModelSpreadPrice.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xa40L) != 0) {

                if (parentViewModel != null) {
                    // read parentViewModel.mBaseCurrency
                    parentViewModelMBaseCurrency = parentViewModel.getMBaseCurrency();
                }
                // This runs even when the parent is null, which unregisters the previous currency
                // LiveData.
                updateLiveDataRegistration(6, parentViewModelMBaseCurrency);


                if (parentViewModelMBaseCurrency != null) {
                    // read parentViewModel.mBaseCurrency.getValue()
                    parentViewModelMBaseCurrencyGetValue = parentViewModelMBaseCurrency.getValue();
                }
        }

        if ((dirtyFlags & 0xc08L) != 0) {

            // setText skips the EditText when the text already matches, so a value that came from
            // typing does not reset the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alertValueEt, viewModelInputPriceGetValue);
        }
        // Only a full invalidate (0x800) installs the listener, so it is attached once per
        // invalidateAll rather than on every value change. The three nulls mean no before, on or
        // after callbacks are added.
        if ((dirtyFlags & 0x800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.alertValueEt, null, null, null, alertValueEtandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            // For example, an empty field with the blank flag true passes true to clearTvBtn and
            // false to the other four. That disables createAlertBtn.
            com.valvirio.android.ImageBindingAdapter.setVisible(this.clearTvBtn, androidxDatabindingViewDataBindingSafeUnboxViewModelInputPriceIsBlankGetValue);
            this.createAlertBtn.setEnabled((androidxDatabindingViewDataBindingSafeUnboxViewModelInputPriceIsBlankJavaLangObjectNull));
            com.valvirio.android.pricealert.binding.BindingAdapterKt.viewVisibility(this.imgSpread, androidxDatabindingViewDataBindingSafeUnboxViewModelInputPriceIsBlankJavaLangObjectNull);
            com.valvirio.android.pricealert.binding.BindingAdapterKt.viewVisibility(this.txtSpread, androidxDatabindingViewDataBindingSafeUnboxViewModelInputPriceIsBlankJavaLangObjectNull);
            com.valvirio.android.pricealert.binding.BindingAdapterKt.viewVisibility(this.txtStatusSpread, androidxDatabindingViewDataBindingSafeUnboxViewModelInputPriceIsBlankJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xa40L) != 0) {

            // The currency string stays null when the parent, its LiveData or its value is null.
            com.valvirio.android.pricealert.binding.BindingAdapterKt.setCurrencyIcon(this.cryptoIconIv, parentViewModelMBaseCurrencyGetValue);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            com.valvirio.android.pricealert.binding.BindingAdapterKt.viewVisibility(this.groupResult, viewModelNewSpotPriceErrorJavaLangObjectNull);
            // The retry layout is shown exactly when the result group gets false, since the two
            // receive opposite values.
            com.valvirio.android.pricealert.binding.BindingAdapterKt.viewVisibility(this.layoutRetry.getRoot(), androidxDatabindingViewDataBindingSafeUnboxViewModelNewSpotPriceErrorGetValue);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            com.valvirio.android.pricealert.binding.BindingAdapterKt.setImageResource(this.imgSpread, viewModelIconInputPriceGetValue);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSpread, viewModelSpreadPriceGetValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            // One colour value drives both spread texts, so they always change together.
            com.valvirio.android.pricealert.binding.BindingAdapterKt.setTextColor(this.txtSpread, viewModelColorInputPriceGetValue);
            com.valvirio.android.pricealert.binding.BindingAdapterKt.setTextColor(this.txtStatusSpread, viewModelColorInputPriceGetValue);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            com.valvirio.android.pricealert.binding.BindingAdapterKt.setTextResource(this.txtStatusSpread, viewModelStatusInputPriceGetValue);
        }
        // This runs the include's pending bindings at the end of this pass, so parent and child
        // views update together.
        executeBindingsOn(layoutRetry);
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.iconInputPrice
        flag 1 (0x2L): viewModel.colorInputPrice
        flag 2 (0x4L): viewModel.statusInputPrice
        flag 3 (0x8L): viewModel.inputPrice
        flag 4 (0x10L): viewModel.inputPriceIsBlank
        flag 5 (0x20L): layoutRetry
        flag 6 (0x40L): parentViewModel.mBaseCurrency
        flag 7 (0x80L): viewModel.newSpotPriceError
        flag 8 (0x100L): viewModel.spreadPrice
        flag 9 (0x200L): parentViewModel
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
    flag mapping end*/
}
