/*
 * Binds the sell-confirmation screen to a TradeSellConfirmViewModel: it watches twelve observable
 * or LiveData values and writes amounts, fees, a promotion line, a total, an icon and a countdown
 * into fixed views. Each watched value owns one bit in mDirtyFlags. onFieldChange and setViewModel
 * raise bits and request a rebind; executeBindings then snapshots and clears the bits, re-reads
 * only what changed and writes only the affected views. An expired price swaps most amounts for a
 * "-- currency" placeholder, disables the confirm button and makes mboundView10 visible. The
 * constructor ends with invalidateAll, so the first pass fills every view.
 */
package com.valvirio.android.trade.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.DataBindingComponent;
import com.valvirio.android.ImageBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import com.valvirio.android.ObservableValue;
import com.valvirio.android.PairUserInfo;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.valvirio.android.ViewVisibilityKt;
import com.valvirio.android.trade.R;
import com.valvirio.android.trade.TradeExtensionKt;
import com.valvirio.android.trade.viewmodel.TradeSellConfirmViewModel;

import kotlin.Pair;

/**
 * Bits 0x1 to 0x800 mirror the twelve observed values by local id (bit = 1 << id). 0x1000 marks a
 * new view model and 0x2000 a full refresh. Higher bits are added only to a local copy inside
 * executeBindings, to record which branch of a condition was taken; for example 0x8000 or 0x4000
 * marks an expired or live price feeding the total.
 */
public class FragmentTradeSellConfirmBindingImpl extends FragmentTradeSellConfirmBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only txtUpdatingPrice is located by its view id, into slot 13 of the bindings array. The
     * other views are found through their layout binding tags, which is why the constructor clears
     * each tag after picking the view up.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.txtUpdatingPrice, 13);
    }
    // views
    private final FrameLayout mboundView0;
    /**
     * Views reached only through this class, held under the slot they occupy in the bindings
     * array; mboundView0 is the root frame.
     */
    private final LinearLayoutCompat mboundView10;
    private final AppCompatTextView mboundView2;
    private final AppCompatTextView mboundView3;
    private final AppCompatTextView mboundView4;
    private final AppCompatTextView mboundView5;
    private final AppCompatTextView mboundView6;
    private final AppCompatTextView mboundView7;
    private final AppCompatTextView mboundView8;

    public FragmentTradeSellConfirmBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills a 14-slot array, slots 0 to 13, which the
        // private constructor then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentTradeSellConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 passed here matches the twelve local observer ids 0 to 11 handled by
        // onFieldChange. The five views given to the superclass come from slots 12, 11, 1, 9 and
        // 13.
        super(bindingComponent, root, 12
            , (AppCompatButton) bindings[12]
            , (AppCompatImageView) bindings[11]
            , (ImageView) bindings[1]
            , (TextView) bindings[9]
            , (AppCompatTextView) bindings[13]
            );
        // Clearing the tags once each view has been captured keeps the binding markers from
        // staying on the views.
        this.btnConfirmBuy.setTag(null);
        this.imgRefresh.setTag(null);
        this.ivIcon.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (LinearLayoutCompat) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvValidPrice.setTag(null);
        // setRootTag ties this binding to the root view. invalidateAll then marks everything
        // dirty, so the first executeBindings writes every view even before a view model is set,
        // with values reading as null or false.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x2000 rather than OR-ing them in. Every base mask in
     * executeBindings includes that bit, so the next pass recomputes and writes all views. This
     * also overwrites the all-ones starting value of mDirtyFlags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending work, including one from a view-model change that has not been
     * rebound yet.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 7667722 is the binding id of the viewModel variable
        if (7667722 == variableId) {
            setViewModel((TradeSellConfirmViewModel) variable);
        }
        else {
            // Any id other than the view-model variable is reported back as not set rather than
            // silently accepted.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model before raising 0x1000 under the lock, so the rebind it requests
     * reads the new instance. Every base mask includes 0x1000, so every observed value is
     * re-fetched and re-registered against it.
     */
    @Override
    public void setViewModel(TradeSellConfirmViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(7667722);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local id that executeBindings passed to updateLiveDataRegistration, so
        // case n sets bit 1 << n; for example, a change to the fee title at id 5 sets 0x20. Ids
        // above 11 fall through and report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMLockPriceUI((ObservableValue<String>) object, fieldId);
            case 1 :
                return onChangeViewModelMBaseAmountUI((ObservableValue<String>) object, fieldId);
            case 2 :
                return onChangeViewModelMCounterTimeToRequestPrice((ObservableValue<Long>) object, fieldId);
            case 3 :
                return onChangeViewModelIsPriceExpired((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelMPairUserInfo((ObservableValue<PairUserInfo>) object, fieldId);
            case 5 :
                return onChangeViewModelMFeeTitleUI((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeViewModelPromotionAmountUI((ObservableValue<String>) object, fieldId);
            // Id 7 watches the result of viewModel.isPriceExpired() a second time, separately from
            // id 3. Its bit 0x80 drives only the button, refresh icon and visibility updates.
            case 7 :
                return onChangeViewModelIsPriceExpired1((LiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelFeeAmountUI((ObservableValue<String>) object, fieldId);
            case 9 :
                return onChangeViewModelMPromotionValueUI((MutableLiveData<Pair<Boolean, String>>) object, fieldId);
            case 10 :
                return onChangeViewModelMTotalSpendUI((ObservableValue<String>) object, fieldId);
            case 11 :
                return onChangeViewModelMPromotionTitleUI((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole observed value changed
    private boolean onChangeViewModelMLockPriceUI(ObservableValue<String> ViewModelMLockPriceUI, int fieldId) {
        // Only a whole-value change (field id 0) marks the value dirty. Any other field id returns
        // false, so no rebind is requested. The same pattern repeats in each handler below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMBaseAmountUI(ObservableValue<String> ViewModelMBaseAmountUI, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMCounterTimeToRequestPrice(ObservableValue<Long> ViewModelMCounterTimeToRequestPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPriceExpired(LiveData<Boolean> ViewModelIsPriceExpired, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMPairUserInfo(ObservableValue<PairUserInfo> ViewModelMPairUserInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMFeeTitleUI(MutableLiveData<String> ViewModelMFeeTitleUI, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPromotionAmountUI(ObservableValue<String> ViewModelPromotionAmountUI, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPriceExpired1(LiveData<Boolean> ViewModelIsPriceExpired, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFeeAmountUI(ObservableValue<String> ViewModelFeeAmountUI, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMPromotionValueUI(MutableLiveData<Pair<Boolean, String>> ViewModelMPromotionValueUI, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMTotalSpendUI(ObservableValue<String> ViewModelMTotalSpendUI, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMPromotionTitleUI(MutableLiveData<String> ViewModelMPromotionTitleUI, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in three phases: read the base values whose bits are dirty, turn conditions into branch
     * bits on the local copy, then write only the views whose masks match. A mask such as 0x3002
     * is the field's own bit plus 0x1000 and 0x2000, so a new view model or a full refresh also
     * re-reads that field.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock. A change that arrives while views are being
        // written therefore sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so a single pass uses one instance even if
        // setViewModel runs meanwhile.
        TradeSellConfirmViewModel viewModel = mViewModel;
        String baseAmount;
        Boolean isPriceExpiredValue;
        boolean priceExpired;
        String iconUrl;
        String feeInclusiveText;
        boolean priceExpiredForRefresh;
        boolean priceNotExpired;
        boolean promotionValueIsNull;
        String promotionTitle;
        boolean promotionTitleIsNull;
        MutableLiveData<Pair<Boolean, String>> viewModelMPromotionValueUI;
        Pair<Boolean, String> promotionValue;
        LiveData<Boolean> isPriceExpired;
        String priceUpdateText;

        // 0x3fff covers the twelve value bits plus 0x1000 and 0x2000. When none of them is set,
        // the else branch at the end gives every intermediate a null or false default.
        if ((dirtyFlags & 0x3fffL) != 0) {
            if ((dirtyFlags & 0x3002L) != 0) {
                ObservableValue<String> viewModelMBaseAmountUI;
                if (viewModel != null) {
                    viewModelMBaseAmountUI = viewModel.getMBaseAmountUI();
                } else {
                    viewModelMBaseAmountUI = null;
                }
                // Points listener slot 1 at the current base-amount holder, so later changes to it
                // reach onFieldChange as id 1.
                updateLiveDataRegistration(1, viewModelMBaseAmountUI);
                if (viewModelMBaseAmountUI != null) {
                    baseAmount = viewModelMBaseAmountUI.getValue();
                } else {
                    baseAmount = null;
                }
            } else {
                baseAmount = null;
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                ObservableValue<Long> viewModelMCounterTimeToRequestPrice;
                if (viewModel != null) {
                    viewModelMCounterTimeToRequestPrice = viewModel.getMCounterTimeToRequestPrice();
                } else {
                    viewModelMCounterTimeToRequestPrice = null;
                }
                updateLiveDataRegistration(2, viewModelMCounterTimeToRequestPrice);
                Long counterTimeToRequestPrice = viewModelMCounterTimeToRequestPrice != null ? viewModelMCounterTimeToRequestPrice.getValue() : null;
                // The countdown Long is formatted into the price-update string; for example, 30
                // fills the resource placeholder with 30. A missing holder passes null into the
                // format.
                priceUpdateText = tvValidPrice.getResources().getString(R.string.trading_text_price_update, counterTimeToRequestPrice);
            } else {
                priceUpdateText = null;
            }
            // 0x3509 joins isPriceExpired (0x8) with the lock price 0x1, fee amount 0x100 and
            // total 0x400, plus 0x1000 and 0x2000. Each of those texts switches to a placeholder
            // on expiry, so each needs the expired flag.
            if ((dirtyFlags & 0x3509L) != 0) {
                if (viewModel != null) {
                    isPriceExpired = viewModel.isPriceExpired();
                } else {
                    isPriceExpired = null;
                }
                updateLiveDataRegistration(3, isPriceExpired);
                if (isPriceExpired != null) {
                    isPriceExpiredValue = isPriceExpired.getValue();
                } else {
                    isPriceExpiredValue = null;
                }
                // safeUnbox turns a null Boolean into false, so an unset or missing expiry value
                // is treated as a live price.
                priceExpired = ViewDataBinding.safeUnbox(isPriceExpiredValue);
                // Each block below records the expired or live branch for one consumer. 0x3408
                // (total, 0x400) picks 0x8000 or 0x4000, 0x3009 (lock price) picks 0x800000 or
                // 0x400000, and 0x3108 (fee amount) picks 0x2000000 or 0x1000000. For example, a
                // live price with a dirty total adds 0x4000, which later fetches the total amount.
                if((dirtyFlags & 0x3408L) != 0) {
                    if(priceExpired) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // Bit 0x100000 is added further down, once the promotion value says its fee is not
                // applied. A later block therefore repeats these four decisions after that bit is
                // known.
                if((dirtyFlags & 0x100000L) != 0) {
                    if(priceExpired) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0x3009L) != 0) {
                    if(priceExpired) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                if((dirtyFlags & 0x3108L) != 0) {
                    if(priceExpired) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
            } else {
                priceExpired = false;
                isPriceExpired = null;
                isPriceExpiredValue = null;
            }
            if ((dirtyFlags & 0x3010L) != 0) {
                ObservableValue<PairUserInfo> viewModelMPairUserInfo;
                if (viewModel != null) {
                    viewModelMPairUserInfo = viewModel.getMPairUserInfo();
                } else {
                    viewModelMPairUserInfo = null;
                }
                updateLiveDataRegistration(4, viewModelMPairUserInfo);
                PairUserInfo pairUserInfo;
                if (viewModelMPairUserInfo != null) {
                    pairUserInfo = viewModelMPairUserInfo.getValue();
                } else {
                    pairUserInfo = null;
                }
                // A missing user info or icon URL leaves iconUrl null, and that null is handed to
                // ImageBindingAdapter.loadImage as is.
                if (pairUserInfo != null) {
                    iconUrl = pairUserInfo.getIconUrl();
                } else {
                    iconUrl = null;
                }
            } else {
                iconUrl = null;
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                MutableLiveData<String> viewModelMFeeTitleUI;
                if (viewModel != null) {
                    viewModelMFeeTitleUI = viewModel.getMFeeTitleUI();
                } else {
                    viewModelMFeeTitleUI = null;
                }
                updateLiveDataRegistration(5, viewModelMFeeTitleUI);
                String feeTitle = viewModelMFeeTitleUI != null ? viewModelMFeeTitleUI.getValue() : null;
                // This string comes from the com.valvirio resources, not from the trade module's
                // R.
                feeInclusiveText = getRoot().getContext().getString(com.valvirio.R.string.trading_text_fee_inclusive, feeTitle);
            } else {
                feeInclusiveText = null;
            }
            // Second read of isPriceExpired, under id 7. This result feeds only the confirm
            // button, the refresh icon and the visibility of mboundView10 and tvValidPrice.
            if ((dirtyFlags & 0x3080L) != 0) {
                LiveData<Boolean> isPriceExpired1;
                if (viewModel != null) {
                    isPriceExpired1 = viewModel.isPriceExpired();
                } else {
                    isPriceExpired1 = null;
                }
                updateLiveDataRegistration(7, isPriceExpired1);
                priceExpiredForRefresh = ViewDataBinding.safeUnbox(isPriceExpired1 != null ? isPriceExpired1.getValue() : null);
                // priceNotExpired is the plain negation; wrapping and unboxing do not change it,
                // so exactly one of the two is true whenever this block runs.
                priceNotExpired = ViewDataBinding.safeUnbox(Boolean.valueOf(!priceExpiredForRefresh));
            } else {
                priceExpiredForRefresh = false;
                priceNotExpired = false;
            }
            // 0x3248 covers the promotion value 0x200, the promotion amount 0x40 and the expiry
            // flag 0x8, since the promotion text depends on all three. The result sets 0x8000000
            // when no value is present and 0x4000000 when one is.
            long promotionValueFlags = dirtyFlags & 0x3248L;
            if (promotionValueFlags != 0) {
                if (viewModel != null) {
                    viewModelMPromotionValueUI = viewModel.getMPromotionValueUI();
                } else {
                    viewModelMPromotionValueUI = null;
                }
                updateLiveDataRegistration(9, viewModelMPromotionValueUI);
                if (viewModelMPromotionValueUI != null) {
                    promotionValue = viewModelMPromotionValueUI.getValue();
                } else {
                    promotionValue = null;
                }
                promotionValueIsNull = promotionValue == null;
                if(promotionValueFlags != 0) {
                    if(promotionValueIsNull) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
            } else {
                promotionValue = null;
                viewModelMPromotionValueUI = null;
                promotionValueIsNull = false;
            }
            // 0x3800 covers only the promotion title. A non-null title selects 0x10000 and a null
            // one selects 0x20000.
            long promotionTitleFlags = dirtyFlags & 0x3800L;
            if (promotionTitleFlags != 0) {
                MutableLiveData<String> viewModelMPromotionTitleUI;
                if (viewModel != null) {
                    viewModelMPromotionTitleUI = viewModel.getMPromotionTitleUI();
                } else {
                    viewModelMPromotionTitleUI = null;
                }
                updateLiveDataRegistration(11, viewModelMPromotionTitleUI);
                if (viewModelMPromotionTitleUI != null) {
                    promotionTitle = viewModelMPromotionTitleUI.getValue();
                } else {
                    promotionTitle = null;
                }
                promotionTitleIsNull = promotionTitle == null;
                if(promotionTitleFlags != 0) {
                    if(promotionTitleIsNull) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            } else {
                promotionTitle = null;
                promotionTitleIsNull = false;
            }
        } else {
            promotionTitle = null;
            baseAmount = null;
            feeInclusiveText = null;
            priceUpdateText = null;
            iconUrl = null;
            promotionValue = null;
            viewModelMPromotionValueUI = null;
            isPriceExpired = null;
            isPriceExpiredValue = null;
            promotionTitleIsNull = false;
            priceExpiredForRefresh = false;
            priceNotExpired = false;
            priceExpired = false;
            promotionValueIsNull = false;
        }

        String promotionTitleText;
        // A present title is formatted into the percent-off string; for example, a title of 5
        // fills that resource with 5. A null title is handled after the promotion block with the
        // plain promotion string.
        if ((dirtyFlags & 0x10000L) != 0) {
            promotionTitleText = mboundView6.getResources().getString(R.string.trade_text_promotion_percent_off, promotionTitle);
        } else {
            promotionTitleText = null;
        }
        boolean showAppliedFee;
        String flowCounterCurrencyValue;
        String placeholderText;
        // 0xc000000 means the promotion block ran and chose one of its branches. 0x4000000 (value
        // present) goes on to decide whether the fee is applied, and 0x8000000 (no value) needs
        // the placeholder.
        if ((dirtyFlags & 0xc000000L) != 0) {
            long promotionAppliedFlags = dirtyFlags & 0x4000000L;
            if (promotionAppliedFlags != 0) {
                // Re-fetches from the view model when there is one, otherwise keeps the holder
                // from the first phase, and registers it again under id 9.
                MutableLiveData<Pair<Boolean, String>> promotionValueData = viewModel != null ? viewModel.getMPromotionValueUI() : viewModelMPromotionValueUI;
                updateLiveDataRegistration(9, promotionValueData);
                if (promotionValueData != null) {
                    promotionValue = promotionValueData.getValue();
                }
                // showAppliedFee is true when the pair's first element is false or null. For
                // example, Pair(false, "0.1%") gives true and selects 0x200000, while Pair(true,
                // "0.1%") gives false and selects 0x100000.
                showAppliedFee = !ViewDataBinding.safeUnbox(promotionValue != null ? promotionValue.getFirst() : null);
                if(promotionAppliedFlags != 0) {
                    if(showAppliedFee) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
            } else {
                showAppliedFee = false;
            }
            if ((dirtyFlags & 0x8000000L) != 0) {
                if (viewModel != null) {
                    flowCounterCurrencyValue = viewModel.getMFlowCounterCurrencyValue();
                } else {
                    flowCounterCurrencyValue = null;
                }
                // The placeholder joins "-- " with the counter currency, for example "-- USD".
                placeholderText = "-- " + flowCounterCurrencyValue;
            } else {
                flowCounterCurrencyValue = null;
                placeholderText = null;
            }
        } else {
            placeholderText = null;
            flowCounterCurrencyValue = null;
            showAppliedFee = false;
        }
        // When the title is dirty and null, the plain promotion string replaces the null left by
        // the percent-off branch. When the title bits are clear the text is dropped, since that
        // view will not be written.
        if ((dirtyFlags & 0x3800L) != 0) {
            if (promotionTitleIsNull) {
                promotionTitleText = mboundView6.getResources().getString(R.string.trade_text_promotion);
            }
        } else {
            promotionTitleText = null;
        }
        String appliedFeeText;
        // Only when the fee is applied is the pair's second element formatted into the applied-fee
        // string.
        if ((dirtyFlags & 0x200000L) != 0) {
            String appliedFee;
            if (promotionValue != null) {
                appliedFee = promotionValue.getSecond();
            } else {
                appliedFee = null;
            }
            appliedFeeText = mboundView7.getResources().getString(R.string.trading_text_applied_fee, appliedFee);
        } else {
            appliedFeeText = null;
        }
        // Runs when the promotion fee is not applied. It re-reads the expiry flag, registers it
        // again under id 3 and repeats the branch choices. The 0x100000 test now passes, so
        // 0x80000 is set for an expired price and 0x40000 for a live one, which decide how the
        // promotion amount is shown.
        if ((dirtyFlags & 0x100000L) != 0) {
            if (viewModel != null) {
                isPriceExpired = viewModel.isPriceExpired();
            }
            updateLiveDataRegistration(3, isPriceExpired);
            priceExpired = ViewDataBinding.safeUnbox(isPriceExpired != null ? isPriceExpired.getValue() : isPriceExpiredValue);
            if((dirtyFlags & 0x3408L) != 0) {
                if(priceExpired) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x100000L) != 0) {
                if(priceExpired) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x3009L) != 0) {
                if(priceExpired) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if((dirtyFlags & 0x3108L) != 0) {
                if(priceExpired) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
        }
        // 0x400000 is set only when a lock-price dependency is dirty and the price is live, so the
        // lock price is read only when it will be shown.
        long lockPriceFlags = dirtyFlags & 0x400000L;
        String lockPriceText;
        if (lockPriceFlags != 0) {
            ObservableValue<String> viewModelMLockPriceUI;
            if (viewModel != null) {
                viewModelMLockPriceUI = viewModel.getMLockPriceUI();
            } else {
                viewModelMLockPriceUI = null;
            }
            updateLiveDataRegistration(0, viewModelMLockPriceUI);
            // A trailing space separates the amount from the currency appended below; for example,
            // "1.25" becomes "1.25 " and then "1.25 USD".
            lockPriceText = (viewModelMLockPriceUI != null ? viewModelMLockPriceUI.getValue() : null) + " ";
        } else {
            lockPriceText = null;
        }
        String promotionAmount;
        // The promotion amount is read only on the 0x40000 branch, meaning the fee is not applied
        // and the price is live.
        if ((dirtyFlags & 0x40000L) != 0) {
            ObservableValue<String> viewModelPromotionAmountUI;
            if (viewModel != null) {
                viewModelPromotionAmountUI = viewModel.getPromotionAmountUI();
            } else {
                viewModelPromotionAmountUI = null;
            }
            updateLiveDataRegistration(6, viewModelPromotionAmountUI);
            if (viewModelPromotionAmountUI != null) {
                promotionAmount = viewModelPromotionAmountUI.getValue();
            } else {
                promotionAmount = null;
            }
        } else {
            promotionAmount = null;
        }
        String feeAmount;
        // The fee amount is read only for a live price (0x1000000); an expired price shows the
        // placeholder instead.
        if ((dirtyFlags & 0x1000000L) != 0) {
            ObservableValue<String> viewModelFeeAmountUI;
            if (viewModel != null) {
                viewModelFeeAmountUI = viewModel.getFeeAmountUI();
            } else {
                viewModelFeeAmountUI = null;
            }
            updateLiveDataRegistration(8, viewModelFeeAmountUI);
            if (viewModelFeeAmountUI != null) {
                feeAmount = viewModelFeeAmountUI.getValue();
            } else {
                feeAmount = null;
            }
        } else {
            feeAmount = null;
        }
        String lockPriceWithCurrency;
        // 0x2c88000 gathers every branch that needs the currency: the four expired branches that
        // show the placeholder, and the live lock-price branch 0x400000. 0x2888000 leaves out that
        // live branch, so the placeholder is rebuilt only when an expired branch will use it.
        if ((dirtyFlags & 0x2c88000L) != 0) {
            if (viewModel != null) {
                flowCounterCurrencyValue = viewModel.getMFlowCounterCurrencyValue();
            }
            if ((dirtyFlags & 0x2888000L) != 0) {
                placeholderText = "-- " + flowCounterCurrencyValue;
            }
            if (lockPriceFlags != 0) {
                lockPriceWithCurrency = lockPriceText + flowCounterCurrencyValue;
            } else {
                lockPriceWithCurrency = null;
            }
        } else {
            lockPriceWithCurrency = null;
        }
        String totalSpend;
        // The total is read only for a live price (0x4000).
        if ((dirtyFlags & 0x4000L) != 0) {
            ObservableValue<String> viewModelMTotalSpendUI;
            if (viewModel != null) {
                viewModelMTotalSpendUI = viewModel.getMTotalSpendUI();
            } else {
                viewModelMTotalSpendUI = null;
            }
            updateLiveDataRegistration(10, viewModelMTotalSpendUI);
            if (viewModelMTotalSpendUI != null) {
                totalSpend = viewModelMTotalSpendUI.getValue();
            } else {
                totalSpend = null;
            }
        } else {
            totalSpend = null;
        }
        // With the total dirty and the price expired, the placeholder replaces the total; with a
        // live price, the value read above stays.
        long totalSpendFlags = dirtyFlags & 0x3408L;
        if (totalSpendFlags != 0) {
            if (priceExpired) {
                totalSpend = placeholderText;
            }
        } else {
            totalSpend = null;
        }
        // On the not-applied promotion branch, an expired price swaps the promotion amount for the
        // placeholder. When that branch was not taken, the amount is cleared here.
        if ((dirtyFlags & 0x100000L) != 0) {
            if (priceExpired) {
                promotionAmount = placeholderText;
            }
        } else {
            promotionAmount = null;
        }
        // The lock-price text falls back to the placeholder on expiry; otherwise it keeps the
        // "amount currency" string built above.
        long lockPriceTextFlags = dirtyFlags & 0x3009L;
        if (lockPriceTextFlags != 0) {
            if (priceExpired) {
                lockPriceWithCurrency = placeholderText;
            }
        } else {
            lockPriceWithCurrency = null;
        }
        // An expired price shows the placeholder in the fee view, and a live one shows the fee
        // amount read for the 0x1000000 branch.
        long feeTextFlags = dirtyFlags & 0x3108L;
        String feeText;
        if (feeTextFlags != 0) {
            feeText = priceExpired ? placeholderText : feeAmount;
        } else {
            feeText = null;
        }
        // Bit 0x4000000 is set whenever 0x100000 is, so the amount chosen above survives this step
        // unless the fee is applied, in which case the applied-fee text replaces it.
        if ((dirtyFlags & 0x4000000L) != 0) {
            if (showAppliedFee) {
                promotionAmount = appliedFeeText;
            }
        } else {
            promotionAmount = null;
        }
        long promotionValueTextFlags = dirtyFlags & 0x3248L;
        // The promotion line shows the placeholder when no promotion value exists, and otherwise
        // the amount chosen above. With its mask clear it stays null and the view is left alone.
        String promotionValueText = promotionValueTextFlags != 0 ? promotionValueIsNull ? placeholderText : promotionAmount : null;

        // The 0x80 read drives this group. A live price enables the confirm button and passes true
        // to setVisible for tvValidPrice. An expired price passes true to setImageSelfRotate for
        // the refresh icon and to setVisible for mboundView10.
        if ((dirtyFlags & 0x3080L) != 0) {
            this.btnConfirmBuy.setEnabled(priceNotExpired);
            TradeExtensionKt.setImageSelfRotate(this.imgRefresh, priceExpiredForRefresh);
            ViewVisibilityKt.setVisible(this.mboundView10, priceExpiredForRefresh);
            ViewVisibilityKt.setVisible(this.tvValidPrice, priceNotExpired);
        }
        // Each view is written only when its own mask matched, so a change to one value touches
        // just the views that depend on it.
        if ((dirtyFlags & 0x3010L) != 0) {
            ImageBindingAdapter.loadImage(this.ivIcon, iconUrl);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, baseAmount);
        }
        if (lockPriceTextFlags != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, lockPriceWithCurrency);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, feeInclusiveText);
        }
        if (feeTextFlags != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, feeText);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, promotionTitleText);
        }
        if (promotionValueTextFlags != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, promotionValueText);
        }
        if (totalSpendFlags != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, totalSpend);
        }
        // The countdown text is written through ImageBindingAdapter.setText rather than
        // TextViewBindingAdapter.
        if ((dirtyFlags & 0x3004L) != 0) {
            ImageBindingAdapter.setText(this.tvValidPrice, priceUpdateText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
