/*
 * Fills the sell-trade screen from a TradeSellViewModel and keeps it current. Observed view-model
 * properties are registered under numbered slots; when one changes, onFieldChange sets that slot's
 * bit in mDirtyFlags, while setViewModel and invalidateAll set the two high bits that stand for a
 * new view model and a full pass. executeBindings then takes and clears the mask under the lock,
 * re-reads and re-registers only the properties whose group bit is set, and derives display
 * strings. It writes them to the views and to three nested edit-text bindings, and finally flushes
 * those nested bindings. The constructor maps the inflated views and ends with invalidateAll, so
 * the first pass covers everything.
 */
package com.valvirio.android.trade.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.DataBindingComponent;
import com.valvirio.android.trade.R;
import com.valvirio.android.trade.viewmodel.TradeSellViewModel;

public class FragmentTradeSellBindingImpl extends FragmentTradeSellBinding {

    /**
     * Describes the three nested layouts placed inside slot 1 (mboundView1): slots 7, 8 and 9 each
     * take a layout_custom_edit_text_buy_sell binding. 14 is the total slot count, which is also
     * passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, new String[]{"layout_custom_edit_text_buy_sell", "layout_custom_edit_text_buy_sell", "layout_custom_edit_text_buy_sell"}, new int[]{7, 8, 9}, new int[]{com.valvirio.android.trade.R.layout.layout_custom_edit_text_buy_sell, com.valvirio.android.trade.R.layout.layout_custom_edit_text_buy_sell, com.valvirio.android.trade.R.layout.layout_custom_edit_text_buy_sell});
        // Views that carry only an id and no binding expression get slots 10 to 13 here; slots 0
        // and 2 to 6 are found by mapBindings from the layout's own binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.android.trade.R.id.includeNoteView, 10);
        sViewsWithIds.put(com.valvirio.android.trade.R.id.txtAvailableTitle, 11);
        sViewsWithIds.put(com.valvirio.android.trade.R.id.percentView, 12);
        sViewsWithIds.put(com.valvirio.android.trade.R.id.btnPreview, 13);
    }
    /**
     * The root and the inner container; they are used only in the constructor, where their mapping
     * tags are cleared.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;

    public FragmentTradeSellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns a 14-entry array indexed by the
        // slot numbers set up in the static block; the private constructor then casts each entry
        // to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentTradeSellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observable slots, matching localFieldId 0 to 11 in onFieldChange.
        // Slot order is not field order: slot 8 becomes layoutBase, slot 9 layoutCounter and slot
        // 7 layoutPrice, so anything that depends on include order must follow this mapping.
        super(bindingComponent, root, 12
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (com.valvirio.android.mvvm.view.custom.DisableNoteView) bindings[10]
            , (com.valvirio.android.trade.databinding.LayoutCustomEditTextBuySellBinding) bindings[8]
            , (com.valvirio.android.trade.databinding.LayoutCustomEditTextBuySellBinding) bindings[9]
            , (com.valvirio.android.trade.databinding.LayoutCustomEditTextBuySellBinding) bindings[7]
            , (com.valvirio.android.mvvm.view.custom.CustomPercentBar) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // Links each nested binding to this one, so their rebind requests are routed through this
        // binding's scheduling and run together with its executeBindings.
        setContainedBinding(this.layoutBase);
        setContainedBinding(this.layoutCounter);
        setContainedBinding(this.layoutPrice);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags used to find views during mapping are cleared once the fields hold the views;
        // setRootTag then stores this binding on the root, so later bind calls on the same root
        // can return it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.txtAvailableValue.setTag(null);
        this.txtFeeTitle.setTag(null);
        this.txtFeeValue.setTag(null);
        this.txtPromotionTitle.setTag(null);
        this.txtPromotionValue.setTag(null);
        setRootTag(root);
        // Seeds the mask with the full-pass bit and schedules the first executeBindings, so the
        // first pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses assignment rather than OR: 0x2000 is part of every group mask in
                // executeBindings (for example 0x3002 & 0x2000 is non-zero), so this one bit
                // already forces every property to be re-read.
                mDirtyFlags = 0x2000L;
        }
        // Nested bindings keep their own masks, so they are invalidated separately before the
        // rebind is requested.
        layoutPrice.invalidateAll();
        layoutBase.invalidateAll();
        layoutCounter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutPrice.hasPendingBindings()) {
            return true;
        }
        if (layoutBase.hasPendingBindings()) {
            return true;
        }
        if (layoutCounter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7667722 is the binding id of the viewModel variable
        if (7667722 == variableId) {
            setViewModel((com.valvirio.android.trade.viewmodel.TradeSellViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valvirio.android.trade.viewmodel.TradeSellViewModel ViewModel) {
        // The field is written before the bit is set, so a pass triggered by this call reads the
        // new view model. 0x1000 is part of every view-model group mask, so each property is
        // re-read and its slot re-registered against the new instance; notifyPropertyChanged
        // informs listeners of the @Bindable field.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(7667722);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded to the nested bindings as well. LiveData registered through
        // updateLiveDataRegistration is only observed when a lifecycle owner is set, so the
        // LiveData-backed texts depend on this call.
        super.setLifecycleOwner(lifecycleOwner);
        layoutPrice.setLifecycleOwner(lifecycleOwner);
        layoutBase.setLifecycleOwner(lifecycleOwner);
        layoutCounter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutBase((com.valvirio.android.trade.databinding.LayoutCustomEditTextBuySellBinding) object, fieldId);
            case 1 :
                return onChangeViewModelUserAvailableBalanceUI((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelFeePercentUI((com.valvirio.android.ObservableValue<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsCoinAvailable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelFeeValueUI((com.valvirio.android.ObservableValue<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelMDepthPriceLatestFormattedUI((com.valvirio.android.ObservableValue<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelPromotionValueUI((com.valvirio.android.ObservableValue<kotlin.Pair<java.lang.Boolean, java.lang.String>>) object, fieldId);
            case 7 :
                return onChangeLayoutCounter((com.valvirio.android.trade.databinding.LayoutCustomEditTextBuySellBinding) object, fieldId);
            case 8 :
                return onChangeViewModelMFlowCounterCurrencyUI((com.valvirio.android.ObservableValue<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelIsCoinAvailable1((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeLayoutPrice((com.valvirio.android.trade.databinding.LayoutCustomEditTextBuySellBinding) object, fieldId);
            case 11 :
                return onChangeViewModelPromotionPercentUI((com.valvirio.android.ObservableValue<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Pattern shared by each onChange handler below: only fieldId 0, the whole-object change,
     * marks the slot dirty. Other field ids return false and cause no rebind.
     */
    private boolean onChangeLayoutBase(com.valvirio.android.trade.databinding.LayoutCustomEditTextBuySellBinding LayoutBase, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserAvailableBalanceUI(androidx.lifecycle.LiveData<java.lang.String> ViewModelUserAvailableBalanceUI, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFeePercentUI(com.valvirio.android.ObservableValue<java.lang.String> ViewModelFeePercentUI, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCoinAvailable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsCoinAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFeeValueUI(com.valvirio.android.ObservableValue<java.lang.String> ViewModelFeeValueUI, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMDepthPriceLatestFormattedUI(com.valvirio.android.ObservableValue<java.lang.String> ViewModelMDepthPriceLatestFormattedUI, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPromotionValueUI(com.valvirio.android.ObservableValue<kotlin.Pair<java.lang.Boolean, java.lang.String>> ViewModelPromotionValueUI, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutCounter(com.valvirio.android.trade.databinding.LayoutCustomEditTextBuySellBinding LayoutCounter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMFlowCounterCurrencyUI(com.valvirio.android.ObservableValue<java.lang.String> ViewModelMFlowCounterCurrencyUI, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Second handler for the same isCoinAvailable LiveData; its bit 0x200 drives only the enabled
     * state of the fee and promotion texts.
     */
    private boolean onChangeViewModelIsCoinAvailable1(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsCoinAvailable1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutPrice(com.valvirio.android.trade.databinding.LayoutCustomEditTextBuySellBinding LayoutPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPromotionPercentUI(com.valvirio.android.ObservableValue<java.lang.String> ViewModelPromotionPercentUI, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Each view-model property follows the same steps. If its group mask is hit, the pass
        // fetches the observable from the view model (left null when there is none), re-registers
        // it under its slot and reads its value. Near the end, under the same mask, it applies the
        // result to the views.
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a change that arrives while this pass runs sets a
            // fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TradeSellViewModel viewModel = mViewModel;
        // Locals start as null or false and are set only in branches whose bits are hit; each view
        // write below is gated by the same mask, so a view is written only with a value computed
        // in this pass.
        java.lang.String viewModelFeeTitleRootContextGetStringValvirioRStringTradingTextFeeInclusiveViewModelFeePercentUIValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelUserAvailableBalanceUI = null;
        java.lang.String viewModelUserAvailableBalanceUIValue = null;
        com.valvirio.android.ObservableValue<java.lang.String> viewModelFeePercentUI = null;
        java.lang.String viewModelFeePercentUIValue = null;
        java.lang.String mFlowCounterCurrencyUIValue = null;
        kotlin.Pair<java.lang.Boolean, java.lang.String> viewModelPromotionValueUIValue = null;
        java.lang.String viewModelMFlowBaseCurrencyValue = null;
        java.lang.String viewModelFeeValueUIValue = null;
        java.lang.String viewModelMDepthPriceLatestFormattedUIValue = null;
        java.lang.String viewModelMFlowCounterCurrencyValue = null;
        boolean viewModelPromotionValueUIValue1 = false;
        java.lang.String viewModelPromotionTitleTxtPromotionTitleContextGetStringRStringTradeTextPromotionViewModelPromotionPercentUIValue1 = null;
        java.lang.String viewModelPromotionValueTxtPromotionValueContextGetStringRStringTradeTradingBtnSelectVoucherStringPairViewModelPromotionValueUIValueFalseViewModelPromotionTitleTxtPromotionTitleContextGetStringRStringTradeTextPromotionViewModelPromotionPercentUIValue = null;
        java.lang.Boolean viewModelIsCoinAvailableValue = null;
        boolean viewModelIsCoinAvailableViewModelIsCoinAvailableGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsCoinAvailable = null;
        java.lang.Boolean viewModelIsCoinAvailableViewModelIsCoinAvailable1 = null;
        boolean viewModelIsCoinAvailableViewModelIsCoinAvailable1GetValue = false;
        boolean stringViewModelPromotionPercentUIValue = false;
        com.valvirio.android.ObservableValue<java.lang.String> viewModelPromotionPercentUI = null;
        java.lang.String viewModelPromotionPercentUIValue = null;
        com.valvirio.android.ObservableValue<kotlin.Pair<java.lang.Boolean, java.lang.String>> viewModelPromotionValueUI = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMFlowCounterCurrencyUI = null;
        com.valvirio.android.ObservableValue<java.lang.String> viewModelFeeValueUI = null;
        java.lang.String stringViewModelMDepthPriceLatestFormattedUIValueGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsCoinAvailable2 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMDepthPriceLatestFormattedUI = null;
        java.lang.Boolean pairViewModelPromotionValueUIValueGet = null;
        boolean pairViewModelPromotionValueUIValueGetValue = false;
        boolean pairViewModelPromotionValueUIValueGetValue1 = false;
        java.lang.String viewModelPromotionValueUIValueSecond = null;
        java.lang.String txtPromotionValueAppliedFee = null;

        // 0x3b7e is the union of all view-model group bits plus 0x1000 and 0x2000. The
        // nested-layout bits 0x1, 0x80 and 0x400 are left out: a change there needs no re-read
        // here, only the executeBindingsOn calls at the end.
        if ((dirtyFlags & 0x3b7eL) != 0) {


            // Each group mask is its own slot bit plus 0x1000 (new view model) and 0x2000 (full
            // pass). For example, 0x3002 reruns the available-balance read when that LiveData
            // changes, when the view model is replaced or when everything is invalidated.
            if ((dirtyFlags & 0x3002L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.userAvailableBalanceUI
                        viewModelUserAvailableBalanceUI = viewModel.getUserAvailableBalanceUI();
                    }
                    // Registration runs even when the LiveData is null, which drops any listener
                    // left in slot 1 by a previous view model instead of keeping it.
                    updateLiveDataRegistration(1, viewModelUserAvailableBalanceUI);


                    if (viewModelUserAvailableBalanceUI != null) {
                        // read viewModel.userAvailableBalanceUI.value
                        viewModelUserAvailableBalanceUIValue = viewModelUserAvailableBalanceUI.getValue();
                    }
            }
            if ((dirtyFlags & 0x3004L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.feePercentUI
                        viewModelFeePercentUI = viewModel.getFeePercentUI();
                    }
                    updateLiveDataRegistration(2, viewModelFeePercentUI);


                    // The fee title is formatted from trading_text_fee_inclusive with the percent
                    // as its argument; this happens even when the view model or the value is null,
                    // in which case the argument is null.
                    if (viewModelFeePercentUI != null) {
                        // read viewModel.feePercentUI.value
                        viewModelFeePercentUIValue = viewModelFeePercentUI.getValue();
                    }


                    // read @string/trading_text_fee_inclusive with viewModel.feePercentUI.value
                    viewModelFeeTitleRootContextGetStringValvirioRStringTradingTextFeeInclusiveViewModelFeePercentUIValue = getRoot().getContext().getString(com.valvirio.R.string.trading_text_fee_inclusive, viewModelFeePercentUIValue);
            }
            if ((dirtyFlags & 0x3000L) != 0) {


                    // Base and counter currencies are read as plain values with no registration,
                    // so they refresh only on a new view model or a full pass, the two bits that
                    // make up 0x3000.
                    if (viewModel != null) {
                        // read viewModel.mFlowBaseCurrency.value
                        viewModelMFlowBaseCurrencyValue = viewModel.getMFlowBaseCurrencyValue();
                        // read viewModel.mFlowCounterCurrency.value
                        viewModelMFlowCounterCurrencyValue = viewModel.getMFlowCounterCurrencyValue();
                    }
            }
            if ((dirtyFlags & 0x3008L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isCoinAvailable
                        viewModelIsCoinAvailable = viewModel.isCoinAvailable();
                    }
                    updateLiveDataRegistration(3, viewModelIsCoinAvailable);


                    // safeUnbox turns a null Boolean into false, so with no value the
                    // available-balance text is not clickable; the nested layouts receive the
                    // boxed value itself.
                    if (viewModelIsCoinAvailable != null) {
                        // read viewModel.isCoinAvailable.value
                        viewModelIsCoinAvailableValue = viewModelIsCoinAvailable.getValue();
                    }


                    // read safeUnbox(viewModel.isCoinAvailable.value)
                    viewModelIsCoinAvailableViewModelIsCoinAvailableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCoinAvailableValue);
            }
            if ((dirtyFlags & 0x3010L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.feeValueUI
                        viewModelFeeValueUI = viewModel.getFeeValueUI();
                    }
                    updateLiveDataRegistration(4, viewModelFeeValueUI);


                    if (viewModelFeeValueUI != null) {
                        // read viewModel.feeValueUI.value
                        viewModelFeeValueUIValue = viewModelFeeValueUI.getValue();
                    }
            }
            if ((dirtyFlags & 0x3020L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.mDepthPriceLatestFormattedUI
                        viewModelMDepthPriceLatestFormattedUI = viewModel.getMDepthPriceLatestFormattedUI();
                    }
                    updateLiveDataRegistration(5, viewModelMDepthPriceLatestFormattedUI);


                    if (viewModelMDepthPriceLatestFormattedUI != null) {
                        // read viewModel.mDepthPriceLatestFormattedUI.value
                        viewModelMDepthPriceLatestFormattedUIValue = viewModelMDepthPriceLatestFormattedUI.getValue();
                    }


                    // The price field shows the latest formatted depth price after an
                    // approximately-equal sign; for example, 1,234.5 becomes ≈1,234.5.
                    stringViewModelMDepthPriceLatestFormattedUIValueGet = "\u2248" + viewModelMDepthPriceLatestFormattedUIValue;
            }
            if ((dirtyFlags & 0x3040L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.promotionValueUI
                        viewModelPromotionValueUI = viewModel.getPromotionValueUI();
                    }
                    updateLiveDataRegistration(6, viewModelPromotionValueUI);


                    if (viewModelPromotionValueUI != null) {
                        // read viewModel.promotionValueUI.value
                        viewModelPromotionValueUIValue = viewModelPromotionValueUI.getValue();
                    }


                    // read null == viewModel.promotionValueUI.value
                    viewModelPromotionValueUIValue1 = viewModelPromotionValueUIValue == null;
                    // read null != viewModel.promotionValueUI.value
                    pairViewModelPromotionValueUIValueGetValue1 = viewModelPromotionValueUIValue != null;
                if((dirtyFlags & 0x3040L) != 0) {
                    // The pair's null check picks a route for later in this pass: null sets
                    // 0x80000, which leads to the voucher prompt, and non-null sets 0x40000, which
                    // unpacks the pair. These high bits are set only in the local copy, not in
                    // mDirtyFlags.
                    if(viewModelPromotionValueUIValue1) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
            }
            if ((dirtyFlags & 0x3100L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.mFlowCounterCurrencyUI
                        viewModelMFlowCounterCurrencyUI = viewModel.getMFlowCounterCurrencyUI();
                    }
                    updateLiveDataRegistration(8, viewModelMFlowCounterCurrencyUI);


                    if (viewModelMFlowCounterCurrencyUI != null) {
                        // read viewModel.mFlowCounterCurrencyUI.value
                        mFlowCounterCurrencyUIValue = viewModelMFlowCounterCurrencyUI.getValue();
                    }
            }
            // isCoinAvailable is fetched again for slot 9. With two slots on the same LiveData,
            // each has its own listener, so 0x8 and 0x200 are handled apart: 0x8 feeds the nested
            // layouts and clickability, and 0x200 feeds the enabled state of the fee and promotion
            // texts.
            if ((dirtyFlags & 0x3200L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isCoinAvailable
                        viewModelIsCoinAvailable2 = viewModel.isCoinAvailable();
                    }
                    updateLiveDataRegistration(9, viewModelIsCoinAvailable2);


                    if (viewModelIsCoinAvailable2 != null) {
                        // read viewModel.isCoinAvailable.value
                        viewModelIsCoinAvailableViewModelIsCoinAvailable1 = viewModelIsCoinAvailable2.getValue();
                    }


                    // read safeUnbox(viewModel.isCoinAvailable.value)
                    viewModelIsCoinAvailableViewModelIsCoinAvailable1GetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCoinAvailableViewModelIsCoinAvailable1);
            }
            if ((dirtyFlags & 0x3800L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.promotionPercentUI
                        viewModelPromotionPercentUI = viewModel.getPromotionPercentUI();
                    }
                    updateLiveDataRegistration(11, viewModelPromotionPercentUI);


                    if (viewModelPromotionPercentUI != null) {
                        // read viewModel.promotionPercentUI.value
                        viewModelPromotionPercentUIValue = viewModelPromotionPercentUI.getValue();
                    }


                    // read null == viewModel.promotionPercentUI.value
                    stringViewModelPromotionPercentUIValue = viewModelPromotionPercentUIValue == null;
                // A null promotion percent sets 0x20000 (plain promotion title); a present value
                // sets 0x10000 (percent-off title).
                if((dirtyFlags & 0x3800L) != 0) {
                    if(stringViewModelPromotionPercentUIValue) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }
        }
        // Reached only when a percent value exists in this pass; trade_text_promotion_percent_off
        // is formatted with that value as its argument.
        if ((dirtyFlags & 0x10000L) != 0) {

                // read @string/trade_text_promotion_percent_off
                viewModelPromotionTitleTxtPromotionTitleContextGetStringRStringTradeTextPromotionViewModelPromotionPercentUIValue1 = txtPromotionTitle.getResources().getString(R.string.trade_text_promotion_percent_off, viewModelPromotionPercentUIValue);
        }
        // Reached only for a non-null pair. The property is fetched and registered again under
        // slot 6, then the pair's first element, unboxed with null read as false, splits the
        // route: true sets 0x8000, and false or null sets 0x4000.
        if ((dirtyFlags & 0x40000L) != 0) {


                if (viewModel != null) {
                    // read viewModel.promotionValueUI
                    viewModelPromotionValueUI = viewModel.getPromotionValueUI();
                }
                updateLiveDataRegistration(6, viewModelPromotionValueUI);


                if (viewModelPromotionValueUI != null) {
                    // read viewModel.promotionValueUI.value
                    viewModelPromotionValueUIValue = viewModelPromotionValueUI.getValue();
                }


                // read viewModel.promotionValueUI.value.getFirst()
                pairViewModelPromotionValueUIValueGet = viewModelPromotionValueUIValue != null ? viewModelPromotionValueUIValue.getFirst() : null;
                // read safeUnbox(viewModel.promotionValueUI.value.getFirst())
                pairViewModelPromotionValueUIValueGetValue = androidx.databinding.ViewDataBinding.safeUnbox(pairViewModelPromotionValueUIValueGet);
            if((dirtyFlags & 0x40000L) != 0) {
                if(pairViewModelPromotionValueUIValueGetValue) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            // With a null percent the title falls back to trade_text_promotion; otherwise the
            // percent-off text built under 0x10000 stays. Outside the 0x3800 group the local is
            // cleared, but the title is written only under 0x3800.
            if (stringViewModelPromotionPercentUIValue) {
                // read @string/trade_text_promotion
                viewModelPromotionTitleTxtPromotionTitleContextGetStringRStringTradeTextPromotionViewModelPromotionPercentUIValue1 = txtPromotionTitle.getResources().getString(R.string.trade_text_promotion);
            }
        }
        else {
            viewModelPromotionTitleTxtPromotionTitleContextGetStringRStringTradeTextPromotionViewModelPromotionPercentUIValue1 = null;
        }
        // 0xc000 covers both routes of the first element. The second element is read for both, and
        // only the false route (0x4000) wraps it in trading_text_applied_fee.
        if ((dirtyFlags & 0xc000L) != 0) {
            if (viewModelPromotionValueUIValue != null) {
                // read viewModel.promotionValueUI.value.getSecond()
                viewModelPromotionValueUIValueSecond = viewModelPromotionValueUIValue.getSecond();
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                // read @string/trading_text_applied_fee
                txtPromotionValueAppliedFee = txtPromotionValue.getResources().getString(R.string.trading_text_applied_fee, viewModelPromotionValueUIValueSecond);
            }
        }
        // A true first element uses the second element as it is; the two routes exclude each
        // other, so nothing built under 0x4000 is replaced. Without 0x40000 the local is reset to
        // null. For example, (true, "0.1%") yields 0.1%, and (false, "0.1%") yields the
        // applied-fee text formatted with 0.1%.
        if ((dirtyFlags & 0x40000L) != 0) {
            if (pairViewModelPromotionValueUIValueGetValue) {
                txtPromotionValueAppliedFee = viewModelPromotionValueUIValueSecond;
            }
        }
        else {
            txtPromotionValueAppliedFee = null;
        }
        // Under 0x3040 the pair was null exactly when 0x80000 was set, so the voucher text and the
        // applied-fee result are alternatives, chosen by viewModelPromotionValueUIValue1.
        if ((dirtyFlags & 0x3040L) != 0) {
            // no promotion value shows the voucher button text
            viewModelPromotionValueTxtPromotionValueContextGetStringRStringTradeTradingBtnSelectVoucherStringPairViewModelPromotionValueUIValueFalseViewModelPromotionTitleTxtPromotionTitleContextGetStringRStringTradeTextPromotionViewModelPromotionPercentUIValue = viewModelPromotionValueUIValue1 ? txtPromotionValue.getResources().getString(R.string.trading_btn_select_voucher) : txtPromotionValueAppliedFee;
        }
        // Amount and total take their currencies from the unobserved plain reads above.
        if ((dirtyFlags & 0x3000L) != 0) {

            this.layoutBase.setCurrency(viewModelMFlowBaseCurrencyValue);
            this.layoutCounter.setCurrency(viewModelMFlowCounterCurrencyValue);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            // The three nested layouts get the boxed Boolean, which may be null, while
            // clickability uses the unboxed value.
            this.layoutBase.setIsCoinAvailable(viewModelIsCoinAvailableValue);
            this.layoutCounter.setIsCoinAvailable(viewModelIsCoinAvailableValue);
            this.layoutPrice.setIsCoinAvailable(viewModelIsCoinAvailableValue);
            this.txtAvailableValue.setClickable(viewModelIsCoinAvailableViewModelIsCoinAvailableGetValue);
        }
        // The static titles and the read-only price flag depend on no view-model data, so they are
        // written only on a full pass and not when the view model is replaced.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.layoutBase.setTitle(getRoot().getContext().getString(com.valvirio.R.string.amount));
            this.layoutCounter.setTitle(getRoot().getContext().getString(com.valvirio.R.string.total));
            this.layoutPrice.setIsReadOnly(true);
            this.layoutPrice.setTitle(getRoot().getContext().getString(com.valvirio.R.string.price));
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            // The price layout's currency comes from the observed mFlowCounterCurrencyUI (slot 8),
            // unlike layoutCounter, which uses the unobserved plain value.
            this.layoutPrice.setCurrency(mFlowCounterCurrencyUIValue);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            this.layoutPrice.setPrice(stringViewModelMDepthPriceLatestFormattedUIValueGet);
        }
        // The adapter's setText leaves the view untouched when the new text equals the current
        // one, so repeated passes do not reset the text view.
        if ((dirtyFlags & 0x3002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtAvailableValue, viewModelUserAvailableBalanceUIValue);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtFeeTitle, viewModelFeeTitleRootContextGetStringValvirioRStringTradingTextFeeInclusiveViewModelFeePercentUIValue);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            // Both texts are disabled when isCoinAvailable is false or unset, because of
            // safeUnbox.
            this.txtFeeValue.setEnabled(viewModelIsCoinAvailableViewModelIsCoinAvailable1GetValue);
            this.txtPromotionValue.setEnabled(viewModelIsCoinAvailableViewModelIsCoinAvailable1GetValue);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtFeeValue, viewModelFeeValueUIValue);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPromotionTitle, viewModelPromotionTitleTxtPromotionTitleContextGetStringRStringTradeTextPromotionViewModelPromotionPercentUIValue1);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            // The promotion value is marked selected whenever a promotion pair is present, and its
            // text comes from the choice made above.
            com.valvirio.android.trade.TradeExtensionKt.setViewSelected(this.txtPromotionValue, pairViewModelPromotionValueUIValueGetValue1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPromotionValue, viewModelPromotionValueTxtPromotionValueContextGetStringRStringTradeTradingBtnSelectVoucherStringPairViewModelPromotionValueUIValueFalseViewModelPromotionTitleTxtPromotionTitleContextGetStringRStringTradeTextPromotionViewModelPromotionPercentUIValue);
        }
        // Nested bindings are flushed last, after this pass has set their currency, title, price
        // and availability, so those values are applied in this pass; this also applies their own
        // changes tracked by bits 0x1, 0x80 and 0x400.
        executeBindingsOn(layoutPrice);
        executeBindingsOn(layoutBase);
        executeBindingsOn(layoutCounter);
    }
    // one bit per observed field; 0x1000 marks the view model, 0x2000 the initial bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
