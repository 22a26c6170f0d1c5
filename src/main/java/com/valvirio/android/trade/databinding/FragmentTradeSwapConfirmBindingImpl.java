/*
 * Binds a swap confirmation layout to a TradeSwapConfirmViewModel. It shows the base amount, rate,
 * fee, promotion, total to receive, coin icons and a price countdown, and it disables the swap
 * button once the price is marked expired. Each of the twelve observed LiveData values has a local
 * field id from 0 to 11 and a dirty bit `1 << id`; setting the view model adds 0x1000 and
 * invalidateAll sets 0x2000. onFieldChange and setViewModel only record bits and request a rebind.
 * executeBindings then takes and clears the bits, reads the values whose masks hit, derives branch
 * bits above 0x2000 and writes only the affected views.
 */
package com.valvirio.android.trade.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.valvirio.android.ImageBindingAdapter;
import com.valvirio.android.PairUserInfo;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.valvirio.android.ViewVisibilityKt;
import androidx.databinding.DataBindingComponent;
import com.valvirio.android.trade.R;
import com.valvirio.android.trade.TradeExtensionKt;
import com.valvirio.android.trade.viewmodel.TradeSwapConfirmViewModel;

import kotlin.Pair;

/**
 * The views named in the superclass (btnSwap, imgFrom, imgRefresh, imgTo, tvValidPrice,
 * txtFromValue, txtToValue and three titles) come from the binding-array slots passed to super.
 * The views without names are held in the mboundView fields here.
 */
public class FragmentTradeSwapConfirmBindingImpl extends FragmentTradeSwapConfirmBinding  {

    /**
     * There are no included sub-layouts, so mapBindings has nothing to splice into the array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to binding-array slots for three views that have ids but whose content
        // this class never writes. Slots 16 to 18 come after the tagged views 0 to 15, which is
        // why the array has 19 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txtFromTitle, 16);
        sViewsWithIds.put(R.id.txtToTitle, 17);
        sViewsWithIds.put(R.id.txtUpdatingPrice, 18);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Views found by tag index: 5 shows the rate, 6 the base amount, 7 the fee title, 8 the fee
     * value, 9 the promotion title, 10 the promotion or applied-fee text and 11 the total to
     * receive. 13 is a container that is visible only while the price is expired.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView10;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView11;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView13;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView7;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView8;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView9;

    public FragmentTradeSwapConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the number of binding slots: the tagged views 0 to 15 plus the three id-only views
        // listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentTradeSwapConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observable local fields, matching ids 0 to 11 handled in
        // onFieldChange. Each cast must match the view type at that slot in the layout, or
        // construction fails with a ClassCastException.
        super(bindingComponent, root, 12
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            );
        // The tags used to locate the views are cleared once each view has been stored, so they
        // don't stay on the views.
        this.btnSwap.setTag(null);
        this.imgFrom.setTag(null);
        this.imgRefresh.setTag(null);
        this.imgTo.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvValidPrice.setTag(null);
        this.txtFromValue.setTag(null);
        this.txtToValue.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x2000 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because every section mask in executeBindings
                // includes 0x2000. For example, 0x2000 & 0x3001 is non-zero, so the base amount is
                // reread.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a field change whose rebind has
            // not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the view model's variable id is recognised. Any other id returns false, telling the
        // caller that the variable does not belong to this layout.
        boolean variableSet = true;
        if (7667722 == variableId) {
            setViewModel((com.valvirio.android.trade.viewmodel.TradeSwapConfirmViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valvirio.android.trade.viewmodel.TradeSwapConfirmViewModel ViewModel) {
        // The model is stored before the bit is set, so the next executeBindings, which reads
        // mViewModel after taking the bits, sees the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1000 is part of every section mask, so a new or null model makes every LiveData
            // getter run again and every observer be re-registered.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(7667722);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index that executeBindings passes to updateLiveDataRegistration.
        // Each case casts to the type registered under that id and sets bit `1 << id`. Ids 2 and 6
        // both watch isPriceExpired: 2 drives the fee, total and promotion texts, and 6 drives the
        // button, the refresh icon and the visibilities.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMBaseAmountUI((com.valvirio.android.ObservableValue<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMCounterTimeToRequestPrice((com.valvirio.android.ObservableValue<java.lang.Long>) object, fieldId);
            case 2 :
                return onChangeViewModelIsPriceExpired((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelMPairUserInfo((com.valvirio.android.ObservableValue<com.valvirio.android.PairUserInfo>) object, fieldId);
            case 4 :
                return onChangeViewModelMFeeTitleUI((com.valvirio.android.SingleEventLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelPromotionAmountUI((com.valvirio.android.ObservableValue<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelIsPriceExpired1((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelFeeAmountUI((com.valvirio.android.ObservableValue<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelMRateUI((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelMPromotionValueUI((com.valvirio.android.SingleEventLiveData<kotlin.Pair<java.lang.Boolean, java.lang.String>>) object, fieldId);
            case 10 :
                return onChangeViewModelMTotalReceiveUI((com.valvirio.android.ObservableValue<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelMPromotionTitleUI((com.valvirio.android.SingleEventLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMBaseAmountUI(com.valvirio.android.ObservableValue<java.lang.String> ViewModelMBaseAmountUI, int fieldId) {
        // Only fieldId 0 marks the value dirty. Any other id returns false, leaves the flags alone
        // and causes no rebind.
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
     * Bit 0x4 belongs to masks 0x3484, 0x3404, 0x3224 and 0x3084, so an expiry change refreshes
     * the total, promotion and fee texts together.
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
    private boolean onChangeViewModelPromotionAmountUI(com.valvirio.android.ObservableValue<java.lang.String> ViewModelPromotionAmountUI, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 feeds only mask 0x3040: the swap button, the refresh icon rotation and the two
     * visibility toggles.
     */
    private boolean onChangeViewModelIsPriceExpired1(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsPriceExpired1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFeeAmountUI(com.valvirio.android.ObservableValue<java.lang.String> ViewModelFeeAmountUI, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMRateUI(androidx.lifecycle.LiveData<java.lang.String> ViewModelMRateUI, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 sits in mask 0x3224, which decides whether a promotion Pair is present at all.
     */
    private boolean onChangeViewModelMPromotionValueUI(com.valvirio.android.SingleEventLiveData<kotlin.Pair<java.lang.Boolean, java.lang.String>> ViewModelMPromotionValueUI, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMTotalReceiveUI(com.valvirio.android.ObservableValue<java.lang.String> ViewModelMTotalReceiveUI, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMPromotionTitleUI(com.valvirio.android.SingleEventLiveData<java.lang.String> ViewModelMPromotionTitleUI, int fieldId) {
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
        // The bits are copied and cleared in one locked step. A change that arrives during binding
        // therefore sets a fresh bit and gets another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TradeSwapConfirmViewModel viewModel = mViewModel;
        boolean promotionValueMissing;
        Pair promotionValue;
        LiveData viewModelMPromotionValueUI;
        String promotionTitle;
        String baseIconUrl;
        boolean notPriceExpired;
        boolean priceExpiredForRefresh;
        boolean promotionTitleMissing;
        String feeTitleText;
        String baseAmount;
        String counterIconUrl;
        String rate;
        Boolean priceExpiredValue;
        String validPriceText;
        LiveData<Boolean> viewModelIsPriceExpired;
        boolean isPriceExpired;
        // 0x3fff covers the source bits 0x1 through 0x2000. The branch bits from 0x4000 upward are
        // added only to this local copy and never to mDirtyFlags.
        if ((dirtyFlags & 0x3fffL) != 0) {
            if ((dirtyFlags & 0x3001L) != 0) {
                LiveData viewModelMBaseAmountUI;
                // With no view model the LiveData is null. Passing null to
                // updateLiveDataRegistration removes the earlier observer for that id.
                if (viewModel != null) {
                    viewModelMBaseAmountUI = viewModel.getMBaseAmountUI();
                } else {
                    viewModelMBaseAmountUI = null;
                }
                // Keeps field id 0 observing the model's current LiveData, so later changes come
                // back through case 0 of onFieldChange.
                updateLiveDataRegistration(0, viewModelMBaseAmountUI);
                if (viewModelMBaseAmountUI != null) {
                    baseAmount = (String) viewModelMBaseAmountUI.getValue();
                } else {
                    baseAmount = null;
                }
            } else {
                baseAmount = null;
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                LiveData viewModelMCounterTimeToRequestPrice;
                if (viewModel != null) {
                    viewModelMCounterTimeToRequestPrice = viewModel.getMCounterTimeToRequestPrice();
                } else {
                    viewModelMCounterTimeToRequestPrice = null;
                }
                updateLiveDataRegistration(1, viewModelMCounterTimeToRequestPrice);
                Long counterTime = viewModelMCounterTimeToRequestPrice != null ? (Long) viewModelMCounterTimeToRequestPrice.getValue() : null;
                // Formats the countdown string with the counter value. null is passed when there
                // is no model or no value yet.
                validPriceText = tvValidPrice.getResources().getString(R.string.trading_text_price_update, counterTime);
            } else {
                validPriceText = null;
            }
            // Mask 0x3484 combines the expiry bit with the total-receive bit (0x400) and the
            // fee-amount bit (0x80), because both of those texts are chosen by expiry.
            if ((dirtyFlags & 0x3484L) != 0) {
                if (viewModel != null) {
                    viewModelIsPriceExpired = viewModel.isPriceExpired();
                } else {
                    viewModelIsPriceExpired = null;
                }
                updateLiveDataRegistration(2, viewModelIsPriceExpired);
                if (viewModelIsPriceExpired != null) {
                    priceExpiredValue = viewModelIsPriceExpired.getValue();
                } else {
                    priceExpiredValue = null;
                }
                isPriceExpired = ViewDataBinding.safeUnbox(priceExpiredValue);
                // Example: expired true with bit 0x4 set adds 0x80000, so the total later shows
                // the placeholder. false adds 0x40000, which loads the real total.
                if ((dirtyFlags & 0x3404L) != 0) {
                    if (isPriceExpired) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                // Once 0x400000 marks that the promotion amount (not the applied fee) should be
                // shown, this picks between the expired promotion bit 0x200000 and the live bit
                // 0x100000.
                if ((dirtyFlags & 0x400000L) != 0) {
                    if (isPriceExpired) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                // 0x2000000 makes the fee show the placeholder; 0x1000000 loads feeAmountUI
                // instead.
                if ((dirtyFlags & 0x3084L) != 0) {
                    if (isPriceExpired) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
            } else {
                // When the expiry section is skipped, false means "not expired" and the null
                // values tell the later reread that nothing was fetched.
                isPriceExpired = false;
                viewModelIsPriceExpired = null;
                priceExpiredValue = null;
            }
            if ((dirtyFlags & 0x3008L) != 0) {
                LiveData viewModelMPairUserInfo;
                if (viewModel != null) {
                    viewModelMPairUserInfo = viewModel.getMPairUserInfo();
                } else {
                    viewModelMPairUserInfo = null;
                }
                updateLiveDataRegistration(3, viewModelMPairUserInfo);
                PairUserInfo pairUserInfo;
                if (viewModelMPairUserInfo != null) {
                    pairUserInfo = (PairUserInfo) viewModelMPairUserInfo.getValue();
                } else {
                    pairUserInfo = null;
                }
                // A null PairUserInfo passes null URLs for both icons. The base icon goes to
                // imgFrom and the flow-counter icon to imgTo.
                if (pairUserInfo != null) {
                    counterIconUrl = pairUserInfo.getFlowCounterIconUrl();
                    baseIconUrl = pairUserInfo.getBaseIconUrl();
                } else {
                    baseIconUrl = null;
                    counterIconUrl = null;
                }
            } else {
                baseIconUrl = null;
                counterIconUrl = null;
            }
            if ((dirtyFlags & 0x3010L) != 0) {
                LiveData viewModelMFeeTitleUI;
                if (viewModel != null) {
                    viewModelMFeeTitleUI = viewModel.getMFeeTitleUI();
                } else {
                    viewModelMFeeTitleUI = null;
                }
                updateLiveDataRegistration(4, viewModelMFeeTitleUI);
                String feeTitle = viewModelMFeeTitleUI != null ? (String) viewModelMFeeTitleUI.getValue() : null;
                // The fee title is put into a format string taken from the app-wide resources
                // through the root view's context.
                feeTitleText = getRoot().getContext().getString(com.valvirio.R.string.trading_text_fee_inclusive, feeTitle);
            } else {
                feeTitleText = null;
            }
            if ((dirtyFlags & 0x3040L) != 0) {
                LiveData<Boolean> viewModelIsPriceExpired1;
                if (viewModel != null) {
                    viewModelIsPriceExpired1 = viewModel.isPriceExpired();
                } else {
                    viewModelIsPriceExpired1 = null;
                }
                updateLiveDataRegistration(6, viewModelIsPriceExpired1);
                // safeUnbox turns a null Boolean into false. A missing value therefore counts as
                // not expired, which keeps the swap button enabled.
                priceExpiredForRefresh = ViewDataBinding.safeUnbox(viewModelIsPriceExpired1 != null ? viewModelIsPriceExpired1.getValue() : null);
                // The negation of the same expiry value; it enables the button and shows the
                // countdown.
                notPriceExpired = ViewDataBinding.safeUnbox(Boolean.valueOf(!priceExpiredForRefresh));
            } else {
                priceExpiredForRefresh = false;
                notPriceExpired = false;
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                LiveData<String> viewModelMRateUI;
                if (viewModel != null) {
                    viewModelMRateUI = viewModel.getMRateUI();
                } else {
                    viewModelMRateUI = null;
                }
                updateLiveDataRegistration(8, viewModelMRateUI);
                if (viewModelMRateUI != null) {
                    rate = viewModelMRateUI.getValue();
                } else {
                    rate = null;
                }
            } else {
                rate = null;
            }
            // Mask 0x3224 combines the promotion value (0x200), promotion amount (0x20) and expiry
            // (0x4) bits.
            long promotionValueDirty = dirtyFlags & 0x3224L;
            if (promotionValueDirty != 0) {
                if (viewModel != null) {
                    viewModelMPromotionValueUI = viewModel.getMPromotionValueUI();
                } else {
                    viewModelMPromotionValueUI = null;
                }
                updateLiveDataRegistration(9, viewModelMPromotionValueUI);
                if (viewModelMPromotionValueUI != null) {
                    promotionValue = (Pair) viewModelMPromotionValueUI.getValue();
                } else {
                    promotionValue = null;
                }
                // A null Pair sets 0x8000, which shows the placeholder and loads the currency. A
                // non-null Pair sets 0x4000, which chooses between the applied-fee text and the
                // promotion amount.
                promotionValueMissing = promotionValue == null;
                if (promotionValueDirty != 0) {
                    if (promotionValueMissing) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                viewModelMPromotionValueUI = null;
                promotionValue = null;
                promotionValueMissing = false;
            }
            long promotionTitleDirty = dirtyFlags & 0x3800L;
            if (promotionTitleDirty != 0) {
                LiveData viewModelMPromotionTitleUI;
                if (viewModel != null) {
                    viewModelMPromotionTitleUI = viewModel.getMPromotionTitleUI();
                } else {
                    viewModelMPromotionTitleUI = null;
                }
                updateLiveDataRegistration(11, viewModelMPromotionTitleUI);
                if (viewModelMPromotionTitleUI != null) {
                    promotionTitle = (String) viewModelMPromotionTitleUI.getValue();
                } else {
                    promotionTitle = null;
                }
                // A null title sets 0x20000 for the generic label; otherwise 0x10000 selects the
                // percent-off string built from the title.
                promotionTitleMissing = promotionTitle == null;
                if (promotionTitleDirty != 0) {
                    if (promotionTitleMissing) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
            } else {
                promotionTitle = null;
                promotionTitleMissing = false;
            }
        } else {
            promotionTitle = null;
            feeTitleText = null;
            baseAmount = null;
            validPriceText = null;
            counterIconUrl = null;
            priceExpiredValue = null;
            rate = null;
            baseIconUrl = null;
            viewModelIsPriceExpired = null;
            viewModelMPromotionValueUI = null;
            promotionValue = null;
            promotionTitleMissing = false;
            priceExpiredForRefresh = false;
            notPriceExpired = false;
            isPriceExpired = false;
            promotionValueMissing = false;
        }
        String promotionTitleText;
        // A present title is formatted into the percent-off resource string.
        if ((dirtyFlags & 0x10000L) != 0) {
            promotionTitleText = mboundView9.getResources().getString(R.string.trade_text_promotion_percent_off, promotionTitle);
        } else {
            promotionTitleText = null;
        }
        boolean showAppliedFee;
        String noValueText;
        String flowCounterCurrencyValue;
        // 0xc000 is both promotion branch bits: present (0x4000) and missing (0x8000).
        if ((dirtyFlags & 0xc000L) != 0) {
            long appliedFeeDirty = dirtyFlags & 0x4000L;
            if (appliedFeeDirty != 0) {
                // Fetches the Pair from the model again. With no model it reuses the LiveData
                // found earlier, which is then null.
                LiveData promotionValueData = viewModel != null ? viewModel.getMPromotionValueUI() : viewModelMPromotionValueUI;
                updateLiveDataRegistration(9, promotionValueData);
                if (promotionValueData != null) {
                    promotionValue = (Pair) promotionValueData.getValue();
                }
                // Example: Pair(true, "x") gives showAppliedFee false and bit 0x400000, so the
                // promotion amount is shown. Pair(false, "x"), or a null first value, gives true
                // and bit 0x800000, so the applied-fee text is built from the second value.
                showAppliedFee = !ViewDataBinding.safeUnbox(promotionValue != null ? (Boolean) promotionValue.getFirst() : null);
                if (appliedFeeDirty != 0) {
                    if (showAppliedFee) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
            } else {
                showAppliedFee = false;
            }
            if ((dirtyFlags & 0x8000L) != 0) {
                if (viewModel != null) {
                    flowCounterCurrencyValue = viewModel.getMFlowCounterCurrencyValue();
                } else {
                    flowCounterCurrencyValue = null;
                }
                // Java string concatenation turns a null currency into "-- null".
                noValueText = "-- " + flowCounterCurrencyValue;
            } else {
                noValueText = null;
                flowCounterCurrencyValue = null;
            }
        } else {
            noValueText = null;
            flowCounterCurrencyValue = null;
            showAppliedFee = false;
        }
        // A missing title takes the generic promotion label. A present title keeps the percent-off
        // text built above.
        if ((dirtyFlags & 0x3800L) != 0) {
            if (promotionTitleMissing) {
                promotionTitleText = mboundView9.getResources().getString(R.string.trade_text_promotion);
            }
        } else {
            promotionTitleText = null;
        }
        String appliedFeeText;
        if ((dirtyFlags & 0x800000L) != 0) {
            String appliedFee;
            if (promotionValue != null) {
                appliedFee = (String) promotionValue.getSecond();
            } else {
                appliedFee = null;
            }
            // The Pair's second value is formatted into the applied-fee string. When the Pair is
            // null, null is passed.
            appliedFeeText = mboundView10.getResources().getString(R.string.trading_text_applied_fee, appliedFee);
        } else {
            appliedFeeText = null;
        }
        // On the path where the promotion amount is shown, expiry is read again here so that
        // 0x200000 or 0x100000 can be chosen. Without a model it falls back to the value read in
        // the first section.
        if ((dirtyFlags & 0x400000L) != 0) {
            if (viewModel != null) {
                viewModelIsPriceExpired = viewModel.isPriceExpired();
            }
            updateLiveDataRegistration(2, viewModelIsPriceExpired);
            isPriceExpired = ViewDataBinding.safeUnbox(viewModelIsPriceExpired != null ? viewModelIsPriceExpired.getValue() : priceExpiredValue);
            if ((dirtyFlags & 0x3404L) != 0) {
                if (isPriceExpired) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x400000L) != 0) {
                if (isPriceExpired) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x3084L) != 0) {
                if (isPriceExpired) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
        }
        String promotionAmount;
        // promotionAmountUI is loaded and field 5 registered only under 0x100000 (promotion amount
        // shown and price live). So bit 0x20 is observed only in that state.
        if ((dirtyFlags & 0x100000L) != 0) {
            LiveData viewModelPromotionAmountUI;
            if (viewModel != null) {
                viewModelPromotionAmountUI = viewModel.getPromotionAmountUI();
            } else {
                viewModelPromotionAmountUI = null;
            }
            updateLiveDataRegistration(5, viewModelPromotionAmountUI);
            if (viewModelPromotionAmountUI != null) {
                promotionAmount = (String) viewModelPromotionAmountUI.getValue();
            } else {
                promotionAmount = null;
            }
        } else {
            promotionAmount = null;
        }
        String feeAmount;
        // The fee amount is loaded and field 7 registered only while the price is live
        // (0x1000000).
        if ((dirtyFlags & 0x1000000L) != 0) {
            LiveData viewModelFeeAmountUI;
            if (viewModel != null) {
                viewModelFeeAmountUI = viewModel.getFeeAmountUI();
            } else {
                viewModelFeeAmountUI = null;
            }
            updateLiveDataRegistration(7, viewModelFeeAmountUI);
            if (viewModelFeeAmountUI != null) {
                feeAmount = (String) viewModelFeeAmountUI.getValue();
            } else {
                feeAmount = null;
            }
        } else {
            feeAmount = null;
        }
        // 0x2280000 is the three expired-branch bits: fee 0x2000000, promotion 0x200000 and total
        // 0x80000. Any of them needs the placeholder, so it is built here even when the
        // missing-promotion path did not build it.
        if ((dirtyFlags & 0x2280000L) != 0) {
            if (viewModel != null) {
                flowCounterCurrencyValue = viewModel.getMFlowCounterCurrencyValue();
            }
            noValueText = "-- " + flowCounterCurrencyValue;
        }
        String totalReceive;
        // 0x40000 means the price is live, so the total is loaded and field 10 registered.
        if ((dirtyFlags & 0x40000L) != 0) {
            LiveData viewModelMTotalReceiveUI;
            if (viewModel != null) {
                viewModelMTotalReceiveUI = viewModel.getMTotalReceiveUI();
            } else {
                viewModelMTotalReceiveUI = null;
            }
            updateLiveDataRegistration(10, viewModelMTotalReceiveUI);
            if (viewModelMTotalReceiveUI != null) {
                totalReceive = (String) viewModelMTotalReceiveUI.getValue();
            } else {
                totalReceive = null;
            }
        } else {
            totalReceive = null;
        }
        // An expired price replaces the total with the placeholder. When 0x3404 is clear, both
        // total views are left untouched.
        long totalReceiveDirty = dirtyFlags & 0x3404L;
        if (totalReceiveDirty != 0) {
            if (isPriceExpired) {
                totalReceive = noValueText;
            }
        } else {
            totalReceive = null;
        }
        // Only under 0x400000 is there a value: the placeholder if expired, otherwise the
        // promotion amount.
        String promotionValueText = (dirtyFlags & 0x400000L) != 0 ? isPriceExpired ? noValueText : promotionAmount : null;
        long feeDirty = dirtyFlags & 0x3084L;
        String feeValueText;
        if (feeDirty != 0) {
            feeValueText = isPriceExpired ? noValueText : feeAmount;
        } else {
            feeValueText = null;
        }
        // With a present Pair, the applied-fee text replaces the value when showAppliedFee is
        // true; otherwise the value from the previous step is kept. Without 0x4000 the text
        // becomes null.
        if ((dirtyFlags & 0x4000L) != 0) {
            if (showAppliedFee) {
                promotionValueText = appliedFeeText;
            }
        } else {
            promotionValueText = null;
        }
        long promotionDirty = dirtyFlags & 0x3224L;
        // A missing Pair shows the placeholder; otherwise the text chosen above is used. Example:
        // Pair(true, …) with an expired price gives "-- " plus the currency; with a live price it
        // gives promotionAmountUI's value.
        String promotionText = promotionDirty != 0 ? promotionValueMissing ? noValueText : promotionValueText : null;
        // While expired, the button is disabled, the refresh icon rotates and container 13 is
        // shown; the countdown is visible only while the price is live.
        if ((dirtyFlags & 0x3040L) != 0) {
            btnSwap.setEnabled(notPriceExpired);
            TradeExtensionKt.setImageSelfRotate(imgRefresh, priceExpiredForRefresh);
            ViewVisibilityKt.setVisible(mboundView13, priceExpiredForRefresh);
            ViewVisibilityKt.setVisible(tvValidPrice, notPriceExpired);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            // Both icons reload together whenever the pair info, the model or the invalidate bit
            // changes.
            ImageBindingAdapter.loadImage(imgFrom, baseIconUrl);
            ImageBindingAdapter.loadImage(imgTo, counterIconUrl);
        }
        if (promotionDirty != 0) {
            TextViewBindingAdapter.setText(mboundView10, promotionText);
        }
        // The same total goes to the summary row and to the "to" value.
        if (totalReceiveDirty != 0) {
            TextViewBindingAdapter.setText(mboundView11, totalReceive);
            TextViewBindingAdapter.setText(txtToValue, totalReceive);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            TextViewBindingAdapter.setText(mboundView5, rate);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            // The base amount fills both the summary row and the "from" value.
            TextViewBindingAdapter.setText(mboundView6, baseAmount);
            TextViewBindingAdapter.setText(txtFromValue, baseAmount);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            TextViewBindingAdapter.setText(mboundView7, feeTitleText);
        }
        if (feeDirty != 0) {
            TextViewBindingAdapter.setText(mboundView8, feeValueText);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            TextViewBindingAdapter.setText(mboundView9, promotionTitleText);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            // The countdown text is rewritten only when the counter value, the model or the
            // invalidate bit changes.
            ImageBindingAdapter.setText(tvValidPrice, validPriceText);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
