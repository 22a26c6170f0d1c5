/*
 * Binds a TradeBuyViewModel to the buy-trade screen by watching fifteen observables: three
 * included edit-text layouts and twelve LiveData or ObservableValue fields read from the view
 * model. Each change sets one bit in mDirtyFlags, and setting the view model or calling
 * invalidateAll sets the 0x8000 or 0x10000 bit and schedules a rebind. executeBindings takes and
 * clears those bits under a lock, then reads only the values whose bits are set. It records each
 * branch choice as an extra bit above 0x10000 in a local copy, then pushes text, enabled,
 * clickable, selected and visibility state to the views, executing the three included bindings
 * last. All access to mDirtyFlags is synchronized on this, so bits set by listeners while a pass
 * runs are kept for the next pass.
 */
package com.valvirio.android.trade.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.DataBindingComponent;
import com.valvirio.android.ImageBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.valvirio.android.TradePaymentMethodUiModel;
import com.valvirio.android.trade.R;
import com.valvirio.android.trade.TradeExtensionKt;
import com.valvirio.android.trade.viewmodel.TradeBuyViewModel;

import kotlin.Pair;

/**
 * Keeps one long of dirty bits: bits 0 to 14 are the observed local fields, 0x8000 is the view
 * model variable, 0x10000 is a full invalidation, and higher bits exist only inside
 * executeBindings.
 */
public class FragmentTradeBuyBindingImpl extends FragmentTradeBuyBinding  {

    /**
     * Holds eighteen binding slots, 0 to 17, which the constructor casts from the array that
     * mapBindings fills.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The ConstraintLayout in slot 1 hosts three copies of the same edit-text layout, and
        // their bindings go to slots 12, 13 and 14.
        sIncludes.setIncludes(1, 
            new String[] {"layout_custom_edit_text_buy_sell", "layout_custom_edit_text_buy_sell", "layout_custom_edit_text_buy_sell"},
            new int[] {12, 13, 14},
            new int[] {com.valvirio.android.trade.R.layout.layout_custom_edit_text_buy_sell,
                com.valvirio.android.trade.R.layout.layout_custom_edit_text_buy_sell,
                com.valvirio.android.trade.R.layout.layout_custom_edit_text_buy_sell});
        // These views have ids but no binding expressions, so mapBindings finds them by id and
        // stores them in slots 15 to 17 for the base class fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.android.trade.R.id.includeNoteView, 15);
        sViewsWithIds.put(com.valvirio.android.trade.R.id.txtAvailableTitle, 16);
        sViewsWithIds.put(com.valvirio.android.trade.R.id.txtPaymentMethodTitle, 17);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView1 is the container of the three included layouts; it is only kept so its binding
     * tag can be cleared.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * The localFieldId is the index passed to updateLiveDataRegistration or given to an included
     * binding, and each handler sets the bit 1 << localFieldId; for example, a change to the
     * promotion percent observable, registered as id 13, sets 0x2000. Returning true asks the base
     * class for a rebind, and an id outside 0 to 14 returns false.
     */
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
                return onChangeViewModelIsTradingByGrab((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelIsCoinAvailable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelFeeValueUI((com.valvirio.android.ObservableValue<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelMDepthPriceLatestFormattedUI((com.valvirio.android.ObservableValue<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelPaymentMethodValueUI((androidx.lifecycle.MutableLiveData<com.valvirio.android.TradePaymentMethodUiModel>) object, fieldId);
            case 8 :
                return onChangeViewModelPromotionValueUI((com.valvirio.android.ObservableValue<kotlin.Pair<java.lang.Boolean, java.lang.String>>) object, fieldId);
            case 9 :
                return onChangeLayoutCounter((com.valvirio.android.trade.databinding.LayoutCustomEditTextBuySellBinding) object, fieldId);
            case 10 :
                return onChangeViewModelMFlowCounterCurrencyUI((com.valvirio.android.ObservableValue<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelIsCoinAvailable1((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeLayoutPrice((com.valvirio.android.trade.databinding.LayoutCustomEditTextBuySellBinding) object, fieldId);
            case 13 :
                return onChangeViewModelPromotionPercentUI((com.valvirio.android.ObservableValue<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelIsTradingByCoihakoWallet((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, meaning the observed object as a whole changed, marks the slot dirty; any
     * other property id returns false, so no rebind is requested for it.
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
    private boolean onChangeViewModelIsTradingByGrab(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsTradingByGrab, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCoinAvailable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsCoinAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFeeValueUI(com.valvirio.android.ObservableValue<java.lang.String> ViewModelFeeValueUI, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMDepthPriceLatestFormattedUI(com.valvirio.android.ObservableValue<java.lang.String> ViewModelMDepthPriceLatestFormattedUI, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPaymentMethodValueUI(androidx.lifecycle.MutableLiveData<com.valvirio.android.TradePaymentMethodUiModel> ViewModelPaymentMethodValueUI, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPromotionValueUI(com.valvirio.android.ObservableValue<kotlin.Pair<java.lang.Boolean, java.lang.String>> ViewModelPromotionValueUI, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * This included layout uses slot 9, so it sets 0x200, while the other two includes use 0x1 and
     * 0x1000.
     */
    private boolean onChangeLayoutCounter(com.valvirio.android.trade.databinding.LayoutCustomEditTextBuySellBinding LayoutCounter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMFlowCounterCurrencyUI(com.valvirio.android.ObservableValue<java.lang.String> ViewModelMFlowCounterCurrencyUI, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * This is a second observer on the same isCoinAvailable LiveData, registered as id 11 with bit
     * 0x800, while id 4 sets 0x10. It lets the enable and promotion state be recomputed apart from
     * the included layouts' availability flag.
     */
    private boolean onChangeViewModelIsCoinAvailable1(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsCoinAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutPrice(com.valvirio.android.trade.databinding.LayoutCustomEditTextBuySellBinding LayoutPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPromotionPercentUI(com.valvirio.android.ObservableValue<java.lang.String> ViewModelPromotionPercentUI, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTradingByCoihakoWallet(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsTradingByCoihakoWallet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Lets mapBindings walk the inflated root and fill all eighteen slots before the private
     * constructor casts them.
     */
    public FragmentTradeBuyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * The 15 passed to super is the number of local field ids, which matches the cases 0 to 14
     * handled in onFieldChange.
     */
    private FragmentTradeBuyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 15
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.valvirio.android.mvvm.view.custom.DisableNoteView) bindings[15]
            , (com.valvirio.android.trade.databinding.LayoutCustomEditTextBuySellBinding) bindings[14]
            , (com.valvirio.android.trade.databinding.LayoutCustomEditTextBuySellBinding) bindings[13]
            , (com.valvirio.android.trade.databinding.LayoutCustomEditTextBuySellBinding) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (com.valvirio.android.mvvm.view.custom.CustomPercentBar) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        // Clearing the tag removes the marker mapBindings used to find the view, so later lookups
        // don't treat it as unbound.
        this.btnPreview.setTag(null);
        this.imgView.setTag(null);
        // Links each included binding to this one, so a rebind it requests is run through this
        // binding's pass.
        setContainedBinding(this.layoutBase);
        setContainedBinding(this.layoutCounter);
        setContainedBinding(this.layoutPrice);
        this.llPaymentMethodValue.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.percentView.setTag(null);
        this.txtAvailableValue.setTag(null);
        this.txtFeeTitle.setTag(null);
        this.txtFeeValue.setTag(null);
        this.txtPaymentMethodValue.setTag(null);
        this.txtPromotionTitle.setTag(null);
        this.txtPromotionValue.setTag(null);
        // Stores this binding on the root view so the root can be mapped back to this binding.
        setRootTag(root);
        // Starts with every value pending, so the first pass fills every view.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so any pending bits are replaced by 0x10000. Every group mask in
     * executeBindings contains 0x10000, so the whole screen is recomputed, and the fixed titles,
     * guarded by 0x10000 alone, are set only on this path.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        // The included layouts are invalidated too, because their own dirty bits are separate and
        // executeBindingsOn only rebinds what they mark.
        layoutPrice.invalidateAll();
        layoutCounter.invalidateAll();
        layoutBase.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or any included binding still has dirty bits, checking
     * its own flags under the same lock used by writers.
     */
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
        if (layoutCounter.hasPendingBindings()) {
            return true;
        }
        if (layoutBase.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only the view model variable id is accepted; any other id returns false, so the caller knows
     * this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (7667722 == variableId) {
            setViewModel((com.valvirio.android.trade.viewmodel.TradeBuyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x8000, and every computation mask in executeBindings includes it, so all values are
     * re-read and each observer is re-registered against the new model. A null model leaves every
     * derived value null or false.
     */
    @Override
    public void setViewModel(com.valvirio.android.trade.viewmodel.TradeBuyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        // Uses the same id that setVariable checks, so property listeners see the view model
        // change.
        notifyPropertyChanged(7667722);
        super.requestRebind();
    }
    /**
     * LiveData observers only run once an owner is set, so the owner is passed to each included
     * binding as well.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutPrice.setLifecycleOwner(lifecycleOwner);
        layoutCounter.setLifecycleOwner(lifecycleOwner);
        layoutBase.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Runs in three stages: it reads observables for the dirty groups, derives branch bits, then
     * writes only the views whose group masks match.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and clears them under the lock, so a change that arrives
        // during this pass sets fresh bits and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TradeBuyViewModel viewModel = mViewModel;
        String feeTitleText = null;
        String mFlowBaseCurrencyValue = null;
        String mFlowCounterCurrencyValue = null;
        LiveData<Boolean> viewModelIsTradingByGrab = null;
        Boolean viewModelIsTradingByGrabValue = null;
        boolean isTradingByGrab = false;
        LiveData<Boolean> viewModelIsCoinAvailable = null;
        Boolean viewModelIsCoinAvailableValue = null;
        String feeValueText = null;
        String depthPriceText = null;
        String paymentMethodTitle = null;
        Object paymentMethodIconStart = null;
        LiveData<Pair<Boolean, String>> viewModelPromotionValueUI = null;
        Pair<Boolean, String> promotionValue = null;
        boolean hasPromotionValue = false;
        String counterCurrencyText = null;
        Boolean viewModelIsCoinAvailable1Value = null;
        boolean isCoinAvailable = false;
        String promotionPercent = null;
        boolean promotionPercentIsNull = false;
        boolean isTradingByCoihakoWallet = false;

        // 0x1edfe covers bits 1 to 8, 10, 11 and 13 to 16, but not the include bits 0, 9 and 12. A
        // change inside an included layout alone skips all of this, and only the executeBindingsOn
        // calls at the end do work.
        if ((dirtyFlags & 0x1edfeL) != 0) {
            // Fee title: bit 2 with the model or full-invalidate bits. The percent may be null,
            // and it is formatted into the fee-inclusive string either way.
            if ((dirtyFlags & 0x18004L) != 0) {
                LiveData<String> viewModelFeePercentUI = null;
                if (viewModel != null) {
                    viewModelFeePercentUI = viewModel.getFeePercentUI();
                }
                updateLiveDataRegistration(2, viewModelFeePercentUI);
                String feePercent = viewModelFeePercentUI != null ? viewModelFeePercentUI.getValue() : null;
                feeTitleText = getRoot().getContext().getString(com.valvirio.R.string.trading_text_fee_inclusive, feePercent);
            }
            // The currency values are plain getters, not observables, so they are re-read only
            // when the model changes or on a full invalidation.
            if ((dirtyFlags & 0x18000L) != 0 && viewModel != null) {
                mFlowBaseCurrencyValue = viewModel.getMFlowBaseCurrencyValue();
                mFlowCounterCurrencyValue = viewModel.getMFlowCounterCurrencyValue();
            }
            // The grab flag is also recomputed when the promotion value (bit 8) changes, because
            // the final promotion text depends on both. It records 0x40000 when true or 0x20000
            // when false for the promotion branch below.
            if ((dirtyFlags & 0x18108L) != 0) {
                if (viewModel != null) {
                    viewModelIsTradingByGrab = viewModel.isTradingByGrab();
                }
                updateLiveDataRegistration(3, viewModelIsTradingByGrab);
                if (viewModelIsTradingByGrab != null) {
                    viewModelIsTradingByGrabValue = viewModelIsTradingByGrab.getValue();
                }
                // safeUnbox turns a null LiveData value into false, so a missing value counts as
                // not trading by grab.
                isTradingByGrab = ViewDataBinding.safeUnbox(viewModelIsTradingByGrabValue);
                if ((dirtyFlags & 0x18108L) != 0) {
                    if (isTradingByGrab) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            }
            // The raw Boolean is kept, null included, because it is passed as-is to the three
            // included layouts.
            if ((dirtyFlags & 0x18010L) != 0) {
                if (viewModel != null) {
                    viewModelIsCoinAvailable = viewModel.isCoinAvailable();
                }
                updateLiveDataRegistration(4, viewModelIsCoinAvailable);
                viewModelIsCoinAvailableValue = viewModelIsCoinAvailable != null ? viewModelIsCoinAvailable.getValue() : null;
            }
            if ((dirtyFlags & 0x18020L) != 0) {
                LiveData<String> viewModelFeeValueUI = null;
                if (viewModel != null) {
                    viewModelFeeValueUI = viewModel.getFeeValueUI();
                }
                updateLiveDataRegistration(5, viewModelFeeValueUI);
                if (viewModelFeeValueUI != null) {
                    feeValueText = viewModelFeeValueUI.getValue();
                }
            }
            // The latest depth price is shown with an approximately-equal sign in front of it.
            if ((dirtyFlags & 0x18040L) != 0) {
                LiveData<String> viewModelMDepthPriceLatestFormattedUI = null;
                if (viewModel != null) {
                    viewModelMDepthPriceLatestFormattedUI = viewModel.getMDepthPriceLatestFormattedUI();
                }
                updateLiveDataRegistration(6, viewModelMDepthPriceLatestFormattedUI);
                depthPriceText = "\u2248"
                        + (viewModelMDepthPriceLatestFormattedUI != null ? viewModelMDepthPriceLatestFormattedUI.getValue() : null);
            }
            // The title and icon stay null when the model, the LiveData or its value is null,
            // which clears the image and text below.
            if ((dirtyFlags & 0x18080L) != 0) {
                LiveData<TradePaymentMethodUiModel> viewModelPaymentMethodValueUI = null;
                if (viewModel != null) {
                    viewModelPaymentMethodValueUI = viewModel.getPaymentMethodValueUI();
                }
                updateLiveDataRegistration(7, viewModelPaymentMethodValueUI);
                TradePaymentMethodUiModel paymentMethodValue = null;
                if (viewModelPaymentMethodValueUI != null) {
                    paymentMethodValue = viewModelPaymentMethodValueUI.getValue();
                }
                if (paymentMethodValue != null) {
                    paymentMethodTitle = paymentMethodValue.getTitle();
                    paymentMethodIconStart = paymentMethodValue.getIconStart();
                }
            }
            // hasPromotionValue only drives the selected state of the promotion view, not its
            // text.
            if ((dirtyFlags & 0x18100L) != 0) {
                if (viewModel != null) {
                    viewModelPromotionValueUI = viewModel.getPromotionValueUI();
                }
                updateLiveDataRegistration(8, viewModelPromotionValueUI);
                if (viewModelPromotionValueUI != null) {
                    promotionValue = viewModelPromotionValueUI.getValue();
                }
                hasPromotionValue = promotionValue != null;
            }
            if ((dirtyFlags & 0x18400L) != 0) {
                LiveData<String> viewModelMFlowCounterCurrencyUI = null;
                if (viewModel != null) {
                    viewModelMFlowCounterCurrencyUI = viewModel.getMFlowCounterCurrencyUI();
                }
                updateLiveDataRegistration(10, viewModelMFlowCounterCurrencyUI);
                if (viewModelMFlowCounterCurrencyUI != null) {
                    counterCurrencyText = viewModelMFlowCounterCurrencyUI.getValue();
                }
            }
            // Uses the second coin-availability registration (id 11). Its mask also includes the
            // grab bit 3, so enabling is re-evaluated when either changes. It records 0x10000000
            // when available and 0x8000000 when not.
            if ((dirtyFlags & 0x18808L) != 0) {
                LiveData<Boolean> viewModelIsCoinAvailable1 = null;
                if (viewModel != null) {
                    viewModelIsCoinAvailable1 = viewModel.isCoinAvailable();
                }
                updateLiveDataRegistration(11, viewModelIsCoinAvailable1);
                if (viewModelIsCoinAvailable1 != null) {
                    viewModelIsCoinAvailable1Value = viewModelIsCoinAvailable1.getValue();
                }
                isCoinAvailable = ViewDataBinding.safeUnbox(viewModelIsCoinAvailable1Value);
                if ((dirtyFlags & 0x18808L) != 0) {
                    if (isCoinAvailable) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
            }
            // A non-null percent records 0x800000, which picks the formatted percent-off title; a
            // null percent records 0x1000000, and the plain promotion title is used instead.
            if ((dirtyFlags & 0x1a000L) != 0) {
                LiveData<String> viewModelPromotionPercentUI = null;
                if (viewModel != null) {
                    viewModelPromotionPercentUI = viewModel.getPromotionPercentUI();
                }
                updateLiveDataRegistration(13, viewModelPromotionPercentUI);
                if (viewModelPromotionPercentUI != null) {
                    promotionPercent = viewModelPromotionPercentUI.getValue();
                }
                promotionPercentIsNull = promotionPercent == null;
                if ((dirtyFlags & 0x1a000L) != 0) {
                    if (promotionPercentIsNull) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
            }
            // One read of the wallet flag serves two groups. Bits 4 or 14 record 0x100000 or
            // 0x80000 for clickability, and bits 1 or 14 record 0x4000000 or 0x2000000 for the
            // balance text. Each derived bit is set only when its own group is dirty.
            if ((dirtyFlags & 0x1c012L) != 0) {
                LiveData<Boolean> viewModelIsTradingByCoihakoWallet = null;
                if (viewModel != null) {
                    viewModelIsTradingByCoihakoWallet = viewModel.isTradingByCoihakoWallet();
                }
                updateLiveDataRegistration(14, viewModelIsTradingByCoihakoWallet);
                isTradingByCoihakoWallet = ViewDataBinding.safeUnbox(
                        viewModelIsTradingByCoihakoWallet != null ? viewModelIsTradingByCoihakoWallet.getValue() : null);
                if ((dirtyFlags & 0x1c010L) != 0) {
                    if (isTradingByCoihakoWallet) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x1c002L) != 0) {
                    if (isTradingByCoihakoWallet) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
            }
        }

        // Formats the percent into the title only when the percent was non-null; the null case is
        // settled after this stage.
        String promotionTitleText;
        if ((dirtyFlags & 0x800000L) != 0) {
            promotionTitleText = txtPromotionTitle.getResources().getString(R.string.trade_text_promotion_percent_off, promotionPercent);
        } else {
            promotionTitleText = null;
        }

        boolean promotionValueEnabled;
        String availableBalanceText;
        boolean availableValueClickable;
        // 0x14100000 combines the wallet-true, coin-available-true and wallet-true clickable bits.
        // The values behind them are read only when the earlier branch chose that side.
        if ((dirtyFlags & 0x14100000L) != 0) {
            // The available balance LiveData is read and registered as id 1 only when the wallet
            // flag is true; otherwise the text falls back to "--" below.
            if ((dirtyFlags & 0x4000000L) != 0) {
                LiveData<String> viewModelUserAvailableBalanceUI = null;
                if (viewModel != null) {
                    viewModelUserAvailableBalanceUI = viewModel.getUserAvailableBalanceUI();
                }
                updateLiveDataRegistration(1, viewModelUserAvailableBalanceUI);
                if (viewModelUserAvailableBalanceUI != null) {
                    availableBalanceText = viewModelUserAvailableBalanceUI.getValue();
                } else {
                    availableBalanceText = null;
                }
            } else {
                availableBalanceText = null;
            }
            // When coins are available, the grab flag is read again and the promotion control is
            // enabled only if not trading by grab; for example, available and grab false gives
            // true.
            if ((dirtyFlags & 0x10000000L) != 0) {
                LiveData<Boolean> tradingByGrabData = viewModel != null ? viewModel.isTradingByGrab() : viewModelIsTradingByGrab;
                updateLiveDataRegistration(3, tradingByGrabData);
                isTradingByGrab = ViewDataBinding.safeUnbox(tradingByGrabData != null ? tradingByGrabData.getValue() : viewModelIsTradingByGrabValue);
                if ((dirtyFlags & 0x18108L) != 0) {
                    if (isTradingByGrab) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                promotionValueEnabled = !isTradingByGrab;
            } else {
                promotionValueEnabled = false;
            }
            // On the wallet-true branch, clickability follows the coin-availability value, so a
            // null value counts as false.
            if ((dirtyFlags & 0x100000L) != 0) {
                LiveData<Boolean> coinAvailableData = viewModel != null ? viewModel.isCoinAvailable() : viewModelIsCoinAvailable;
                updateLiveDataRegistration(4, coinAvailableData);
                if (coinAvailableData != null) {
                    viewModelIsCoinAvailableValue = coinAvailableData.getValue();
                }
                availableValueClickable = ViewDataBinding.safeUnbox(viewModelIsCoinAvailableValue);
            } else {
                availableValueClickable = false;
            }
        } else {
            availableValueClickable = false;
            promotionValueEnabled = false;
            availableBalanceText = null;
        }
        // the available balance is only clickable when trading from the wallet
        if ((dirtyFlags & 0x1c010L) == 0 || !isTradingByCoihakoWallet) {
            availableValueClickable = false;
        }
        // Outside the percent group the title is null, but it is also written only when 0x1a000 is
        // dirty, so the null is never applied to the view.
        if ((dirtyFlags & 0x1a000L) != 0) {
            if (promotionPercentIsNull) {
                promotionTitleText = txtPromotionTitle.getResources().getString(R.string.trade_text_promotion);
            }
        } else {
            promotionTitleText = null;
        }
        // When the balance group is dirty and the wallet flag is false, the balance shows "--"
        // instead of the LiveData value.
        if ((dirtyFlags & 0x1c002L) != 0) {
            if (!isTradingByCoihakoWallet) {
                availableBalanceText = "--";
            }
        } else {
            availableBalanceText = null;
        }
        // Together with the earlier branch this gives enabled = coin available AND not trading by
        // grab, so grab false and available false gives false.
        if ((dirtyFlags & 0x18808L) == 0 || !isCoinAvailable) {
            promotionValueEnabled = false;
        }

        // resolve the promotion value text when not trading by Grab
        boolean promotionValueIsNull;
        // 0x20000 was recorded only when the grab flag is false. The promotion value is then read,
        // and a null pair records 0x40000000 while a non-null pair records 0x20000000.
        if ((dirtyFlags & 0x20000L) != 0) {
            if (viewModel != null) {
                viewModelPromotionValueUI = viewModel.getPromotionValueUI();
            }
            updateLiveDataRegistration(8, viewModelPromotionValueUI);
            if (viewModelPromotionValueUI != null) {
                promotionValue = viewModelPromotionValueUI.getValue();
            }
            promotionValueIsNull = promotionValue == null;
            if ((dirtyFlags & 0x20000L) != 0) {
                if (promotionValueIsNull) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
        } else {
            promotionValueIsNull = false;
        }
        boolean promotionApplied;
        // For a non-null pair, the Boolean first element picks between the two text branches: true
        // records 0x400000 and false records 0x200000. A null first element counts as false.
        if ((dirtyFlags & 0x20000000L) != 0) {
            LiveData<Pair<Boolean, String>> promotionValueData = viewModel != null ? viewModel.getPromotionValueUI() : viewModelPromotionValueUI;
            updateLiveDataRegistration(8, promotionValueData);
            if (promotionValueData != null) {
                promotionValue = promotionValueData.getValue();
            }
            promotionApplied = ViewDataBinding.safeUnbox(promotionValue != null ? promotionValue.getFirst() : null);
            if ((dirtyFlags & 0x20000000L) != 0) {
                dirtyFlags |= promotionApplied ? 0x400000L : 0x200000L;
            }
        } else {
            promotionApplied = false;
        }
        String promotionSecond;
        String promotionValueText;
        // The second element of the pair is needed by both the applied and the not-applied branch,
        // so it is fetched once for 0x600000.
        if ((dirtyFlags & 0x600000L) != 0) {
            if (promotionValue != null) {
                promotionSecond = promotionValue.getSecond();
            } else {
                promotionSecond = null;
            }
            // When the first element is false, the second element is formatted into the
            // applied-fee string.
            if ((dirtyFlags & 0x200000L) != 0) {
                promotionValueText = txtPromotionValue.getResources().getString(R.string.trading_text_applied_fee, promotionSecond);
            } else {
                promotionValueText = null;
            }
        } else {
            promotionValueText = null;
            promotionSecond = null;
        }
        // When the first element is true, the second element is shown as-is, replacing the
        // formatted text.
        if ((dirtyFlags & 0x20000000L) != 0) {
            if (promotionApplied) {
                promotionValueText = promotionSecond;
            }
        } else {
            promotionValueText = null;
        }
        // A null pair overrides everything with the select-voucher text. Traced: null gives
        // select-voucher, a (true, s) pair gives s, and a (false, s) pair gives the applied-fee
        // text built from s.
        if ((dirtyFlags & 0x20000L) != 0) {
            if (promotionValueIsNull) {
                promotionValueText = txtPromotionValue.getResources().getString(R.string.trading_btn_select_voucher);
            }
        } else {
            promotionValueText = null;
        }
        // The grab flag wins over every promotion branch: when it is true, the text is the
        // unavailable string. The mask is kept so the same test guards the write at the end.
        long promotionTextFlags = dirtyFlags & 0x18108L;
        String promotionText = promotionTextFlags != 0
                ? isTradingByGrab ? getRoot().getContext().getString(com.valvirio.R.string.trading_text_unavailable)
                : promotionValueText : null;

        // Bit 11 drives enabling of the preview button, icon, fee and payment views. The payment
        // row gets the raw Boolean, which may be null, while the others get the unboxed value.
        if ((dirtyFlags & 0x18800L) != 0) {
            this.btnPreview.setEnabled(isCoinAvailable);
            TradeExtensionKt.setViewEnable(this.imgView, isCoinAvailable);
            TradeExtensionKt.setViewEnable(this.llPaymentMethodValue, viewModelIsCoinAvailable1Value);
            this.txtFeeValue.setEnabled(isCoinAvailable);
            this.txtPaymentMethodValue.setEnabled(isCoinAvailable);
        }
        // Icon and title are written together, so a null payment model clears both.
        if ((dirtyFlags & 0x18080L) != 0) {
            ImageBindingAdapter.setImage(this.imgView, paymentMethodIconStart);
            TextViewBindingAdapter.setText(this.txtPaymentMethodValue, paymentMethodTitle);
        }
        if ((dirtyFlags & 0x18000L) != 0) {
            this.layoutBase.setCurrency(mFlowBaseCurrencyValue);
            this.layoutCounter.setCurrency(mFlowCounterCurrencyValue);
        }
        // All three included layouts get the same raw coin-availability value from registration id
        // 4.
        if ((dirtyFlags & 0x18010L) != 0) {
            this.layoutBase.setIsCoinAvailable(viewModelIsCoinAvailableValue);
            this.layoutCounter.setIsCoinAvailable(viewModelIsCoinAvailableValue);
            this.layoutPrice.setIsCoinAvailable(viewModelIsCoinAvailableValue);
        }
        // These titles and the read-only price field never depend on the model, so they are set
        // only on a full invalidation.
        if ((dirtyFlags & 0x10000L) != 0) {
            this.layoutBase.setTitle(getRoot().getContext().getString(com.valvirio.R.string.amount));
            this.layoutCounter.setTitle(getRoot().getContext().getString(com.valvirio.R.string.total));
            this.layoutPrice.setIsReadOnly(Boolean.TRUE);
            this.layoutPrice.setTitle(getRoot().getContext().getString(com.valvirio.R.string.price));
        }
        if ((dirtyFlags & 0x18400L) != 0) {
            this.layoutPrice.setCurrency(counterCurrencyText);
        }
        if ((dirtyFlags & 0x18040L) != 0) {
            this.layoutPrice.setPrice(depthPriceText);
        }
        // The percent bar is shown or hidden from the wallet flag whenever the wallet, model or
        // full-invalidate bit is dirty.
        if ((dirtyFlags & 0x1c000L) != 0) {
            TradeExtensionKt.setViewVisibility(this.percentView, isTradingByCoihakoWallet);
        }
        if ((dirtyFlags & 0x1c010L) != 0) {
            this.txtAvailableValue.setClickable(availableValueClickable);
        }
        if ((dirtyFlags & 0x1c002L) != 0) {
            TextViewBindingAdapter.setText(this.txtAvailableValue, availableBalanceText);
        }
        if ((dirtyFlags & 0x18004L) != 0) {
            TextViewBindingAdapter.setText(this.txtFeeTitle, feeTitleText);
        }
        if ((dirtyFlags & 0x18020L) != 0) {
            TextViewBindingAdapter.setText(this.txtFeeValue, feeValueText);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {
            TextViewBindingAdapter.setText(this.txtPromotionTitle, promotionTitleText);
        }
        if ((dirtyFlags & 0x18100L) != 0) {
            TradeExtensionKt.setViewSelected(this.txtPromotionValue, hasPromotionValue);
        }
        // Enabling uses promotionValueEnabled, the AND of coin availability and not trading by
        // grab.
        if ((dirtyFlags & 0x18808L) != 0) {
            this.txtPromotionValue.setEnabled(promotionValueEnabled);
        }
        // Uses the mask captured before the writes, so the promotion text is applied exactly when
        // the grab-or-promotion group was dirty.
        if (promotionTextFlags != 0) {
            TextViewBindingAdapter.setText(this.txtPromotionValue, promotionText);
        }
        // The included bindings run after their variables were set above, so they show this pass's
        // currency, price, title and availability values at once.
        executeBindingsOn(layoutPrice);
        executeBindingsOn(layoutCounter);
        executeBindingsOn(layoutBase);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
