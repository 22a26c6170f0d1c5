/*
 * Binds a buy-confirmation screen's views to a TradeBuyConfirmViewModel, turning the model's
 * price, fee, promotion, payment-method and counterparty values into text, images, visibility and
 * the confirm button's enabled state. Each observable the model exposes is registered in a
 * numbered slot. A change to a slot arrives through onFieldChange and sets that slot's bit in
 * mDirtyFlags, while setViewModel sets 0x800 and invalidateAll sets 0x1000, two bits that every
 * view block also tests. A rebind then runs executeBindings, which snapshots and clears the flags,
 * reads only the values whose bits are set, adds derived bits for the branches chosen by price
 * expiry and promotion state, and writes only the views those bits touch.
 */
package com.valvirio.android.trade.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.DataBindingComponent;
import com.valvirio.android.ImageBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import com.valvirio.android.ObservableValue;
import com.valvirio.android.PairUserInfo;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.valvirio.android.TradePaymentMethodUiModel;
import com.valvirio.android.ViewVisibilityKt;
import com.valvirio.android.trade.R;
import com.valvirio.android.trade.TradeExtensionKt;
import com.valvirio.android.trade.viewmodel.TradeBuyConfirmViewModel;

import kotlin.Pair;

public class FragmentTradeBuyConfirmBindingImpl extends FragmentTradeBuyConfirmBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, each mapped to its index in the bindings
     * array: the payment-method row to 15 and the updating-price text to 16.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.llPaymentMethodValue, 15);
        sViewsWithIds.put(R.id.txtUpdatingPrice, 16);
    }
    /**
     * Bits 0x1 to 0x400 are the observable slots 0 to 10, 0x800 is a new view model and 0x1000 is
     * a full refresh. The value -1 lasts only until the constructor's invalidateAll replaces it
     * with 0x1000, and every read and write of the flags happens under the lock on this object.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView12;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView7;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView8;

    public FragmentTradeBuyConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds the 17 views, indexes 0 to 16, in the inflated tree and passes the array to the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentTradeBuyConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable slots, 0 to 10, matching the cases in onFieldChange;
        // indexes 15 and 16 are filled only through sViewsWithIds.
        super(bindingComponent, root, 11
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            );
        // Each bound view's tag is cleared once mapBindings has found the view.
        this.btnConfirmBuy.setTag(null);
        this.imgRefresh.setTag(null);
        this.imgView.setTag(null);
        this.ivIcon.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvValidPrice.setTag(null);
        this.txtPaymentMethodValue.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view, even before a view
        // model is set; with a null model every read yields null or false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because every block in executeBindings includes 0x1000 in its
                // mask, so this bit alone reruns them all.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any bit, whether from a change, a new model or a full refresh,
     * has not yet been consumed by executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the one variable id this layout declares is accepted; any other id leaves the
        // binding unchanged and returns false, so the caller can tell the variable was not used.
        if (7667722 == variableId) {
            setViewModel((com.valvirio.android.trade.viewmodel.TradeBuyConfirmViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valvirio.android.trade.viewmodel.TradeBuyConfirmViewModel ViewModel) {
        // The field is written before the lock is taken; bit 0x800 then makes every block in the
        // next executeBindings re-read the new model and re-register its observables.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(7667722);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings,
        // so each case maps one registered observable to its handler; slots 2 and 6 both hold the
        // isPriceExpired observable.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMLockPriceUI((com.valvirio.android.ObservableValue<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMCounterTimeToRequestPrice((com.valvirio.android.ObservableValue<java.lang.Long>) object, fieldId);
            case 2 :
                return onChangeViewModelIsPriceExpired((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelMPairUserInfo((com.valvirio.android.ObservableValue<com.valvirio.android.PairUserInfo>) object, fieldId);
            case 4 :
                return onChangeViewModelMFeeTitleUI((com.valvirio.android.SingleEventLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelMBaseAmountUI((com.valvirio.android.ObservableValue<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelIsPriceExpired1((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelMPromotionValueUI((com.valvirio.android.SingleEventLiveData<kotlin.Pair<java.lang.Boolean, java.lang.String>>) object, fieldId);
            case 8 :
                return onChangeViewModelMFeeValueUI((com.valvirio.android.SingleEventLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelMTotalSpendUI((com.valvirio.android.ObservableValue<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelMPromotionTitleUI((com.valvirio.android.SingleEventLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMLockPriceUI(com.valvirio.android.ObservableValue<java.lang.String> ViewModelMLockPriceUI, int fieldId) {
        // Only a notice with fieldId 0 sets bit 0x1 and returns true, and any other fieldId is
        // ignored; the handlers below follow the same pattern with bits 0x2 to 0x400 for slots 1
        // to 10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMCounterTimeToRequestPrice(com.valvirio.android.ObservableValue<java.lang.Long> ViewModelMCounterTimeToRequestPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 feeds the choice between the lock-price and base-amount texts, while the slot 6
     * handler sets 0x40, which drives the button, refresh icon and visibility.
     */
    private boolean onChangeViewModelIsPriceExpired(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsPriceExpired, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMPairUserInfo(com.valvirio.android.ObservableValue<com.valvirio.android.PairUserInfo> ViewModelMPairUserInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMFeeTitleUI(com.valvirio.android.SingleEventLiveData<java.lang.String> ViewModelMFeeTitleUI, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMBaseAmountUI(com.valvirio.android.ObservableValue<java.lang.String> ViewModelMBaseAmountUI, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPriceExpired1(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsPriceExpired1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMPromotionValueUI(com.valvirio.android.SingleEventLiveData<kotlin.Pair<java.lang.Boolean, java.lang.String>> ViewModelMPromotionValueUI, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMFeeValueUI(com.valvirio.android.SingleEventLiveData<java.lang.String> ViewModelMFeeValueUI, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMTotalSpendUI(com.valvirio.android.ObservableValue<java.lang.String> ViewModelMTotalSpendUI, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMPromotionTitleUI(com.valvirio.android.SingleEventLiveData<java.lang.String> ViewModelMPromotionTitleUI, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits for another pass instead of being lost; derived bits added below go
        // only into the local copy.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works against one model.
        TradeBuyConfirmViewModel viewModel = mViewModel;
        String promotionTitleValue = null;
        Pair<Boolean, String> promotionValue = null;
        String pairUserIconUrl = null;
        String paymentMethodText = null;
        boolean promotionTitleIsNull = false;
        String feeTitleText = null;
        MutableLiveData<Pair<Boolean, String>> promotionValueUI = null;
        boolean priceExpiredForText = false;
        boolean priceNotExpired = false;
        Object paymentMethodIcon = null;
        boolean promotionValueIsNull = false;
        boolean priceExpiredForViews = false;
        String counterTimeText = null;
        String feeValueText = null;
        String totalSpendText = null;
        String flowCounterCurrencyValue = null;

        // 0x1fff covers every direct bit from 0x1 to 0x1000. Derived bits are only added inside
        // this block, so when no direct bit is set nothing is read and every later test is false.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // Each block tests its own slot bit together with 0x800 and 0x1000; for example, a
            // change to the counter alone (0x2) runs only this block and, at the end, only the
            // tvValidPrice write.
            if ((dirtyFlags & 0x1802L) != 0) {
                ObservableValue<Long> mCounterTimeToRequestPrice = null;
                if (viewModel != null) {
                    // read viewModel.mCounterTimeToRequestPrice
                    mCounterTimeToRequestPrice = viewModel.getMCounterTimeToRequestPrice();
                }
                // Points slot 1 at the current counter so its next change sets bit 0x2; a null
                // observable leaves the slot with nothing registered.
                updateLiveDataRegistration(1, mCounterTimeToRequestPrice);
                Long counterTimeValue = mCounterTimeToRequestPrice != null ? mCounterTimeToRequestPrice.getValue() : null;
                // The counter value is the format argument of the price-update string and is null
                // when there is no model.
                counterTimeText = tvValidPrice.getResources().getString(R.string.trading_text_price_update, counterTimeValue);
            }
            // The payment-method model is read directly and not observed, so its icon and text
            // refresh only on a new model or a full refresh (mask 0x1800).
            if ((dirtyFlags & 0x1800L) != 0) {
                TradePaymentMethodUiModel mPaymentMethodUIModel = null;
                if (viewModel != null) {
                    // read viewModel.mTradePaymentMethodUIModel
                    mPaymentMethodUIModel = viewModel.getMTradePaymentMethodUIModel();
                }
                if (mPaymentMethodUIModel != null) {
                    paymentMethodIcon = mPaymentMethodUIModel.getIcon();
                    paymentMethodText = mPaymentMethodUIModel.getText();
                }
            }
            // 0x1825 joins the expiry bit with the lock-price (0x1) and base-amount (0x20) bits
            // because the expiry flag chooses which form of those texts is shown; safeUnbox turns
            // a missing value into false.
            if ((dirtyFlags & 0x1825L) != 0) {
                LiveData<Boolean> viewModelIsPriceExpired = null;
                if (viewModel != null) {
                    // read viewModel.isPriceExpired
                    viewModelIsPriceExpired = viewModel.isPriceExpired();
                }
                updateLiveDataRegistration(2, viewModelIsPriceExpired);
                priceExpiredForText = ViewDataBinding.safeUnbox(viewModelIsPriceExpired != null ? viewModelIsPriceExpired.getValue() : null);
                // Derived bit for the lock-price text: 0x40000 when expired, 0x20000 otherwise.
                // For example, a new model (0x800) whose expiry value is false gets 0x20000, so
                // the lock price is read further down.
                if ((dirtyFlags & 0x1805L) != 0) {
                    if (priceExpiredForText) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                // The same choice for the base-amount text: 0x400000 when expired, 0x200000 when
                // not.
                if ((dirtyFlags & 0x1824L) != 0) {
                    if (priceExpiredForText) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                ObservableValue<PairUserInfo> mPairUserInfo = null;
                if (viewModel != null) {
                    // read viewModel.mPairUserInfo
                    mPairUserInfo = viewModel.getMPairUserInfo();
                }
                updateLiveDataRegistration(3, mPairUserInfo);
                PairUserInfo pairUserInfo = mPairUserInfo != null ? mPairUserInfo.getValue() : null;
                if (pairUserInfo != null) {
                    pairUserIconUrl = pairUserInfo.getIconUrl();
                }
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                MutableLiveData<String> mFeeTitleUI = null;
                if (viewModel != null) {
                    // read viewModel.mFeeTitleUI
                    mFeeTitleUI = viewModel.getMFeeTitleUI();
                }
                updateLiveDataRegistration(4, mFeeTitleUI);
                String feeTitleValue = mFeeTitleUI != null ? mFeeTitleUI.getValue() : null;
                // This string comes from the com.valvirio resource class rather than this module's
                // R, with the fee title as its format argument.
                feeTitleText = getRoot().getContext().getString(com.valvirio.R.string.trading_text_fee_inclusive, feeTitleValue);
            }
            // The same expiry observable is registered again under slot 6; priceNotExpired is its
            // negation, and both values are used only by the final 0x1840 block.
            if ((dirtyFlags & 0x1840L) != 0) {
                LiveData<Boolean> viewModelIsPriceExpired1 = null;
                if (viewModel != null) {
                    // read viewModel.isPriceExpired
                    viewModelIsPriceExpired1 = viewModel.isPriceExpired();
                }
                updateLiveDataRegistration(6, viewModelIsPriceExpired1);
                priceExpiredForViews = ViewDataBinding.safeUnbox(viewModelIsPriceExpired1 != null ? viewModelIsPriceExpired1.getValue() : null);
                priceNotExpired = ViewDataBinding.safeUnbox(Boolean.valueOf(!priceExpiredForViews));
            }
            // Records whether the promotion pair is missing: 0x100000 when it is null, 0x80000
            // when it is present.
            long promotionValueDirty = dirtyFlags & 0x1880L;
            if (promotionValueDirty != 0) {
                if (viewModel != null) {
                    // read viewModel.mPromotionValueUI
                    promotionValueUI = viewModel.getMPromotionValueUI();
                }
                updateLiveDataRegistration(7, promotionValueUI);
                if (promotionValueUI != null) {
                    promotionValue = promotionValueUI.getValue();
                }
                promotionValueIsNull = promotionValue == null;
                if (promotionValueDirty != 0) {
                    if (promotionValueIsNull) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {
                ObservableValue<String> mTotalSpendUI = null;
                if (viewModel != null) {
                    flowCounterCurrencyValue = viewModel.getMFlowCounterCurrencyValue();
                    mTotalSpendUI = viewModel.getMTotalSpendUI();
                }
                updateLiveDataRegistration(9, mTotalSpendUI);
                // Example: a total of "250" and a counter currency of "USD" give "250 USD"; the
                // currency is a plain getter and is not observed.
                String totalSpendWithSpace = (mTotalSpendUI != null ? mTotalSpendUI.getValue() : null) + " ";
                totalSpendText = totalSpendWithSpace + flowCounterCurrencyValue;
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                MutableLiveData<String> mFeeValueUI = null;
                if (viewModel != null) {
                    // read viewModel.mFeeValueUI
                    mFeeValueUI = viewModel.getMFeeValueUI();
                }
                updateLiveDataRegistration(8, mFeeValueUI);
                if (mFeeValueUI != null) {
                    feeValueText = mFeeValueUI.getValue();
                }
            }
            // A null promotion title sets 0x10000, which leads to the plain promotion label
            // further down; a present title sets 0x8000, which formats it into the percent-off
            // string just after this block.
            long promotionTitleDirty = dirtyFlags & 0x1c00L;
            if (promotionTitleDirty != 0) {
                MutableLiveData<String> mPromotionTitleUI = null;
                if (viewModel != null) {
                    // read viewModel.mPromotionTitleUI
                    mPromotionTitleUI = viewModel.getMPromotionTitleUI();
                }
                updateLiveDataRegistration(10, mPromotionTitleUI);
                if (mPromotionTitleUI != null) {
                    promotionTitleValue = mPromotionTitleUI.getValue();
                }
                promotionTitleIsNull = promotionTitleValue == null;
                if (promotionTitleDirty != 0) {
                    if (promotionTitleIsNull) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            }
        }

        String promotionTitleText = null;
        if ((dirtyFlags & 0x8000L) != 0) {
            promotionTitleText = mboundView6.getResources().getString(R.string.trade_text_promotion_percent_off, promotionTitleValue);
        }

        // The bits from 0x2000 up pick one branch of each conditional expression below.
        String expiredBaseText = null;
        boolean promotionApplied = false;
        String baseAmountValue = null;
        String lockPriceText = null;
        String expiredCounterText = null;
        // 0x7e0000 covers the six derived bits 0x20000 to 0x400000, so only the values the chosen
        // branches need are read; an expired price never reads the lock price or the base amount.
        if ((dirtyFlags & 0x7e0000L) != 0) {
            String lockPriceWithSpace = null;
            // The lock price is read and registered in slot 0 only while the price is not expired.
            if ((dirtyFlags & 0x20000L) != 0) {
                ObservableValue<String> mLockPriceUI = null;
                if (viewModel != null) {
                    // read viewModel.mLockPriceUI
                    mLockPriceUI = viewModel.getMLockPriceUI();
                }
                updateLiveDataRegistration(0, mLockPriceUI);
                lockPriceWithSpace = (mLockPriceUI != null ? mLockPriceUI.getValue() : null) + " ";
            }
            if ((dirtyFlags & 0x400000L) != 0) {
                // The expired base text is a dash placeholder followed by the base currency, for
                // example "-- EUR".
                expiredBaseText = "-- " + (viewModel != null ? viewModel.getMFlowBaseCurrencyValue() : null);
            }
            if ((dirtyFlags & 0x200000L) != 0) {
                ObservableValue<String> mBaseAmountUI = null;
                if (viewModel != null) {
                    // read viewModel.mBaseAmountUI
                    mBaseAmountUI = viewModel.getMBaseAmountUI();
                }
                updateLiveDataRegistration(5, mBaseAmountUI);
                if (mBaseAmountUI != null) {
                    baseAmountValue = mBaseAmountUI.getValue();
                }
            }
            // Runs only when a promotion pair exists. Its first element, with null taken as false,
            // picks 0x4000 when true or 0x2000 when false; the live data is fetched again from the
            // model and falls back to the one read above when there is no model.
            long promotionAppliedDirty = dirtyFlags & 0x80000L;
            if (promotionAppliedDirty != 0) {
                MutableLiveData<Pair<Boolean, String>> mPromotionValueUI = viewModel != null ? viewModel.getMPromotionValueUI() : promotionValueUI;
                updateLiveDataRegistration(7, mPromotionValueUI);
                if (mPromotionValueUI != null) {
                    promotionValue = mPromotionValueUI.getValue();
                }
                promotionApplied = ViewDataBinding.safeUnbox(promotionValue != null ? promotionValue.getFirst() : null);
                if (promotionAppliedDirty != 0) {
                    if (promotionApplied) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            }
            // The counter currency is needed by the expired lock text (0x40000), the
            // missing-promotion text (0x100000) or the normal lock text (0x20000).
            if ((dirtyFlags & 0x160000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mFlowCounterCurrencyValue
                    flowCounterCurrencyValue = viewModel.getMFlowCounterCurrencyValue();
                }
                // Example: with currency "USD", an expired price gives "-- USD", while a valid
                // price with lock price "1.25" gives "1.25 USD".
                if ((dirtyFlags & 0x140000L) != 0) {
                    expiredCounterText = "-- " + flowCounterCurrencyValue;
                }
                if ((dirtyFlags & 0x20000L) != 0) {
                    lockPriceText = lockPriceWithSpace + flowCounterCurrencyValue;
                }
            }
        }

        // When the title is dirty and null, the plain promotion label is used; a present title
        // keeps the percent-off text built above.
        long promotionTitleTextDirty = dirtyFlags & 0x1c00L;
        if (promotionTitleTextDirty != 0) {
            if (promotionTitleIsNull) {
                promotionTitleText = mboundView6.getResources().getString(R.string.trade_text_promotion);
            }
        } else {
            promotionTitleText = null;
        }
        // The lock-price view shows the dash placeholder when expired and the lock price
        // otherwise, both followed by the counter currency.
        long lockPriceTextDirty = dirtyFlags & 0x1805L;
        String lockPriceDisplay = null;
        if (lockPriceTextDirty != 0) {
            lockPriceDisplay = priceExpiredForText ? expiredCounterText : lockPriceText;
        }
        long baseAmountTextDirty = dirtyFlags & 0x1824L;
        // The base-amount view shows the raw amount when the price is valid and the dash
        // placeholder with the base currency when it has expired; the value is null when none of
        // its bits is set.
        String baseAmountDisplay = baseAmountTextDirty != 0 ? !priceExpiredForText ? baseAmountValue : expiredBaseText : null;
        String promotionSecond = null;
        String promotionValueText = null;
        // 0x6000 means a promotion pair exists. When its first element is false, the second is
        // formatted into the applied-fee string; when it is true, the second is shown as it is.
        if ((dirtyFlags & 0x6000L) != 0) {
            if (promotionValue != null) {
                promotionSecond = promotionValue.getSecond();
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                promotionValueText = mboundView7.getResources().getString(R.string.trading_text_applied_fee, promotionSecond);
            }
        }
        if ((dirtyFlags & 0x80000L) != 0) {
            if (promotionApplied) {
                promotionValueText = promotionSecond;
            }
        } else {
            promotionValueText = null;
        }
        long promotionValueTextDirty = dirtyFlags & 0x1880L;
        // A missing promotion pair shows the same dash-and-counter-currency text as an expired
        // lock price; otherwise the promotion text chosen above is shown.
        String promotionDisplay = promotionValueTextDirty != 0 ? promotionValueIsNull ? expiredCounterText : promotionValueText : null;
        // batch finished

        if ((dirtyFlags & 0x1840L) != 0) {
            // While the price holds, the confirm button is enabled and the validity text is shown;
            // once the price expires, the refresh icon is set rotating and the container at index
            // 12 becomes visible.
            this.btnConfirmBuy.setEnabled(priceNotExpired);
            TradeExtensionKt.setImageSelfRotate(this.imgRefresh, priceExpiredForViews);
            ViewVisibilityKt.setVisible(this.mboundView12, priceExpiredForViews);
            ViewVisibilityKt.setVisible(this.tvValidPrice, priceNotExpired);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            ImageBindingAdapter.setImage(this.imgView, paymentMethodIcon);
            TextViewBindingAdapter.setText(this.txtPaymentMethodValue, paymentMethodText);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            ImageBindingAdapter.setImageUrl(this.ivIcon, pairUserIconUrl);
        }
        // Each write uses the same mask that built its value, so a view is only touched when
        // something it depends on has changed.
        if (baseAmountTextDirty != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, baseAmountDisplay);
        }
        if (lockPriceTextDirty != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, lockPriceDisplay);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, feeTitleText);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, feeValueText);
        }
        if (promotionTitleTextDirty != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, promotionTitleText);
        }
        if (promotionValueTextDirty != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, promotionDisplay);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, totalSpendText);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            ImageBindingAdapter.setText(this.tvValidPrice, counterTimeText);
        }
    }
}
