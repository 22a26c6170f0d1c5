/*
 * Binds a TradeSwapViewModel to a swap screen: two copies of an included edit-text layout for the
 * base and counter sides, plus text views for available balance, fee, promotion and rate. Fourteen
 * observed slots report changes through onFieldChange: twelve LiveData read from the view model
 * and the two included bindings. Each slot sets one bit in mDirtyFlags, and setViewModel and
 * invalidateAll set their own bits. executeBindings takes and clears those bits under the lock,
 * re-reads only the LiveData whose bits are set, re-registers their observers, derives display
 * strings, writes them to the views and then runs the included bindings. After construction, every
 * update to mDirtyFlags is synchronized on this instance, so notifications can queue work while a
 * pass runs.
 */
package com.valvirio.android.trade.databinding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.valvirio.android.mvvm.view.custom.CustomPercentBar;
import androidx.databinding.DataBindingComponent;
import com.valvirio.android.trade.R;
import com.valvirio.android.trade.TradeExtensionKt;
import com.valvirio.android.trade.viewmodel.TradeSwapViewModel;
import com.valvirio.android.ObservableValue;

import kotlin.Pair;

/**
 * Slots 0 to 13 map in order to bits 0x1 to 0x2000 of mDirtyFlags; 0x4000 marks a new view model
 * and 0x8000 a full invalidation, while bits from 0x10000 up are set only on the local copy inside
 * executeBindings to choose promotion text branches.
 */
public class FragmentTradeSwapBindingImpl extends FragmentTradeSwapBinding {

    /**
     * Declares that view index 1 holds two includes of the same layout, placed at indices 8 and 9
     * of the mapped view array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids of views that have an id but no bound value to indices 10 to 14, so
     * mapBindings still places them in the array.
     */
    private static final SparseIntArray sViewsWithIds;
    // views
    private final ConstraintLayout mboundView0;
    /**
     * Inner container hosting both included layouts; it is kept only so its tag can be cleared.
     */
    private final ConstraintLayout mboundView1;

    static {
        // The size 15 matches the count of mapped views, indices 0 to 14, that is also passed to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1,
                new String[]{"layout_custom_edit_text_swap", "layout_custom_edit_text_swap"},
                new int[]{8, 9}, new int[]{R.layout.layout_custom_edit_text_swap, R.layout.layout_custom_edit_text_swap});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtAvailableTitle, 10);
        sViewsWithIds.put(R.id.percentView, 11);
        sViewsWithIds.put(R.id.imgSwapCurrency, 12);
        sViewsWithIds.put(R.id.barrier, 13);
        sViewsWithIds.put(R.id.btnPreview, 14);
    }

    public FragmentTradeSwapBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and returns 15 entries; indices 0 to 7 hold the two
        // containers and the six bound text views read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentTradeSwapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 passed up is the number of local observable slots, matching cases 0 to 13 in
        // onFieldChange; the casts fix which array index becomes which public view field.
        super(bindingComponent, root, 14
                , (Barrier) bindings[13]
                , (AppCompatButton) bindings[14]
                , (AppCompatImageView) bindings[12]
                , (LayoutCustomEditTextSwapBinding) bindings[8]
                , (LayoutCustomEditTextSwapBinding) bindings[9]
                , (CustomPercentBar) bindings[11]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[3]
        );
        // Marks both included bindings as children of this one, so a rebind requested by either
        // include is forwarded to this binding.
        setContainedBinding(this.layoutBase);
        setContainedBinding(this.layoutCounter);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.txtAvailableValue.setTag(null);
        this.txtFeeTitle.setTag(null);
        this.txtFeeValue.setTag(null);
        this.txtPromotionTitle.setTag(null);
        this.txtPromotionValue.setTag(null);
        this.txtRate.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Replaces the all-ones initial flags with the single full-invalidation bit and schedules
        // the first pass.
        invalidateAll();
    }

    /**
     * Also invalidates both includes, so the next pass rebinds them too.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any pending bits, which is harmless because
            // 0x8000 is part of every per-value mask in executeBindings, so the next pass
            // refreshes every view and also sets the fixed side titles.
            mDirtyFlags = 0x8000L;
        }
        layoutBase.invalidateAll();
        layoutCounter.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or either include still has dirty state; the lock
     * covers only the read of this binding's own flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutBase.hasPendingBindings()) {
            return true;
        }
        if (layoutCounter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only the view model id; any other id changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (7667722 == variableId) {
            setViewModel((TradeSwapViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the reference before flagging 0x4000, so a pass triggered by requestRebind sees the
     * new view model; every value mask includes 0x4000, so all LiveData are re-read and
     * re-registered against it.
     */
    @Override
    public void setViewModel(TradeSwapViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        // Tells listeners on this binding itself that the view model variable changed.
        notifyPropertyChanged(7667722);
        super.requestRebind();
    }

    /**
     * LiveData observation in data binding needs a lifecycle owner; passing the same owner on lets
     * both includes observe on this binding's lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutBase.setLifecycleOwner(lifecycleOwner);
        layoutCounter.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot number used at registration, and the return value tells the caller
     * whether a rebind is needed; slots 4 and 11 both observe the view model's isCoinAvailable
     * LiveData, one feeding the includes and one the enabled state of three text views.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelMBaseIconUI((ObservableValue<Bitmap>) object, fieldId);
            case 1:
                return onChangeLayoutBase((LayoutCustomEditTextSwapBinding) object, fieldId);
            case 2:
                return onChangeViewModelUserAvailableBalanceUI((LiveData<String>) object, fieldId);
            case 3:
                return onChangeViewModelFeePercentUI((ObservableValue<String>) object, fieldId);
            case 4:
                return onChangeViewModelIsCoinAvailable((MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeViewModelMFlowBaseCurrencyUI((ObservableValue<String>) object, fieldId);
            case 6:
                return onChangeViewModelFeeValueUI((ObservableValue<String>) object, fieldId);
            case 7:
                return onChangeViewModelPromotionValueUI((ObservableValue<Pair<Boolean, String>>) object, fieldId);
            case 8:
                return onChangeLayoutCounter((LayoutCustomEditTextSwapBinding) object, fieldId);
            case 9:
                return onChangeViewModelMFlowCounterCurrencyUI((ObservableValue<String>) object, fieldId);
            case 10:
                return onChangeViewModelMRateUI((ObservableValue<String>) object, fieldId);
            case 11:
                return onChangeViewModelIsCoinAvailable1((MutableLiveData<Boolean>) object, fieldId);
            case 12:
                return onChangeViewModelPromotionPercentUI((ObservableValue<String>) object, fieldId);
            case 13:
                return onChangeViewModelMCounterIconUI((ObservableValue<Bitmap>) object, fieldId);
        }
        // Unknown slots request no rebind.
        return false;
    }

    /**
     * fieldId 0 means the whole observed object changed; any other field id returns false. For
     * example a new base icon value sets 0x1, which matches only the 0xc001 mask in
     * executeBindings and so writes only the base include's icon.
     */
    private boolean onChangeViewModelMBaseIconUI(ObservableValue<Bitmap> ViewModelMBaseIconUI, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 sets 0x2, which the outer 0xfefd mask excludes, so a change in the base include alone
     * recomputes no view model value and only leads to executeBindingsOn at the end of the pass.
     */
    private boolean onChangeLayoutBase(LayoutCustomEditTextSwapBinding LayoutBase, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelUserAvailableBalanceUI(LiveData<String> ViewModelUserAvailableBalanceUI, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFeePercentUI(ObservableValue<String> ViewModelFeePercentUI, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsCoinAvailable(MutableLiveData<Boolean> ViewModelIsCoinAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMFlowBaseCurrencyUI(ObservableValue<String> ViewModelMFlowBaseCurrencyUI, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFeeValueUI(ObservableValue<String> ViewModelFeeValueUI, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPromotionValueUI(ObservableValue<Pair<Boolean, String>> ViewModelPromotionValueUI, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * The counter include's bit 0x100 is likewise left out of 0xfefd.
     */
    private boolean onChangeLayoutCounter(LayoutCustomEditTextSwapBinding LayoutCounter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMFlowCounterCurrencyUI(ObservableValue<String> ViewModelMFlowCounterCurrencyUI, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMRateUI(ObservableValue<String> ViewModelMRateUI, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Second slot for the same isCoinAvailable LiveData as slot 4; its bit 0x800 drives only the
     * enabled state of the fee, promotion and rate views.
     */
    private boolean onChangeViewModelIsCoinAvailable1(MutableLiveData<Boolean> ViewModelIsCoinAvailable1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPromotionPercentUI(ObservableValue<String> ViewModelPromotionPercentUI, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMCounterIconUI(ObservableValue<Bitmap> ViewModelMCounterIconUI, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Every view write below is guarded by the mask of the bits that feed it, so a pass touches
     * only the views whose inputs changed.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a notification arriving mid-pass
        // sets fresh bits for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works against a single view model reference.
        TradeSwapViewModel viewModel = mViewModel;
        Bitmap viewModelMBaseIconUIGetValue = null;
        boolean viewmodelPromotionValueIsSelected = false;
        int viewModelPromotionValueUIGetValueNull = 0;
        Pair<Boolean, String> viewModelPromotionValueUIGetValue = null;
        int viewModelPromotionPercentUINull = 0;
        String viewModelMFlowBaseCurrencyUIGetValue = null;
        Boolean viewModelIsCoinAvailableGetValue = null;
        String txtFeeTitleText = null;
        String viewModelUserAvailableBalanceUIGetValue = null;
        String viewModelMFlowCounterCurrencyUIGetValue = null;
        boolean viewModelIsCoinAvailable1Unboxed = false;
        String viewModelPromotionPercentUIGetValue = null;
        Bitmap viewModelMCounterIconUIGetValue = null;
        String txtRateJavaLangStringRate = null;
        String viewModelFeeValueUIGetValue = null;
        LiveData<Pair<Boolean, String>> viewModelPromotionValueUI = null;

        // 0xfefd is 0xffff without 0x2 and 0x100, the two include slots; if only those are set,
        // every value here keeps its default.
        if ((dirtyFlags & 0xfefdL) != 0) {
            if ((dirtyFlags & 0xc001L) != 0) {
                // A null view model yields null LiveData, which clears the slot's registration and
                // leaves the value null.
                LiveData<Bitmap> viewModelMBaseIconUI = ((viewModel != null) ? viewModel.getMBaseIconUI() : null);
                // Registering on each matching pass keeps the slot attached to the current view
                // model's LiveData, so its later changes return through onFieldChange as slot 0.
                updateLiveDataRegistration(0, viewModelMBaseIconUI);
                if (viewModelMBaseIconUI != null) {
                    viewModelMBaseIconUIGetValue = viewModelMBaseIconUI.getValue();
                }
            }
            if ((dirtyFlags & 0xc004L) != 0) {
                LiveData<String> viewModelUserAvailableBalanceUI = ((viewModel != null) ? viewModel.getUserAvailableBalanceUI() : null);
                updateLiveDataRegistration(2, viewModelUserAvailableBalanceUI);
                if (viewModelUserAvailableBalanceUI != null) {
                    viewModelUserAvailableBalanceUIGetValue = viewModelUserAvailableBalanceUI.getValue();
                }
            }
            if ((dirtyFlags & 0xc008L) != 0) {
                LiveData<String> viewModelFeePercentUI = ((viewModel != null) ? viewModel.getFeePercentUI() : null);
                updateLiveDataRegistration(3, viewModelFeePercentUI);
                String viewModelFeePercentUIGetValue = ((viewModelFeePercentUI != null) ? viewModelFeePercentUI.getValue() : null);
                // The fee percent is the format argument of the fee-inclusive string and is passed
                // as null when the view model or its value is missing.
                txtFeeTitleText = getRoot().getContext().getString(com.valvirio.R.string.trading_text_fee_inclusive, viewModelFeePercentUIGetValue);
            }
            if ((dirtyFlags & 0xc010L) != 0) {
                LiveData<Boolean> viewModelIsCoinAvailable = ((viewModel != null) ? viewModel.isCoinAvailable() : null);
                updateLiveDataRegistration(4, viewModelIsCoinAvailable);
                if (viewModelIsCoinAvailable != null) {
                    viewModelIsCoinAvailableGetValue = viewModelIsCoinAvailable.getValue();
                }
            }
            if ((dirtyFlags & 0xc020L) != 0) {
                LiveData<String> viewModelMFlowBaseCurrencyUI = ((viewModel != null) ? viewModel.getMFlowBaseCurrencyUI() : null);
                updateLiveDataRegistration(5, viewModelMFlowBaseCurrencyUI);
                if (viewModelMFlowBaseCurrencyUI != null) {
                    viewModelMFlowBaseCurrencyUIGetValue = viewModelMFlowBaseCurrencyUI.getValue();
                }
            }
            if ((dirtyFlags & 0xc040L) != 0) {
                LiveData<String> viewModelFeeValueUI = ((viewModel != null) ? viewModel.getFeeValueUI() : null);
                updateLiveDataRegistration(6, viewModelFeeValueUI);
                if (viewModelFeeValueUI != null) {
                    viewModelFeeValueUIGetValue = viewModelFeeValueUI.getValue();
                }
            }
            if ((dirtyFlags & 0xc080L) != 0) {
                // Kept in the outer variable because the 0x100000 branch below reads it again.
                viewModelPromotionValueUI = ((viewModel != null) ? viewModel.getPromotionValueUI() : null);
                updateLiveDataRegistration(7, viewModelPromotionValueUI);
                if (viewModelPromotionValueUI != null) {
                    viewModelPromotionValueUIGetValue = viewModelPromotionValueUI.getValue();
                }

                // Stored as 0 or 1; 1 means no promotion pair.
                viewModelPromotionValueUIGetValueNull = (viewModelPromotionValueUIGetValue == null) ? 1 : 0;
                // The selected state is simply whether a promotion pair is present.
                viewmodelPromotionValueIsSelected = viewModelPromotionValueUIGetValue != null;
                // without a promotion the voucher prompt is shown, otherwise the promotion text is resolved below
                if ((dirtyFlags & 0xc080L) != 0) {
                    // Of the two branch bits, only 0x100000, the promotion-present branch, gates
                    // the pair-handling steps further down.
                    if (viewModelPromotionValueUIGetValueNull != 0) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            }
            if ((dirtyFlags & 0xc200L) != 0) {
                LiveData<String> viewModelMFlowCounterCurrencyUI = ((viewModel != null) ? viewModel.getMFlowCounterCurrencyUI() : null);
                updateLiveDataRegistration(9, viewModelMFlowCounterCurrencyUI);
                if (viewModelMFlowCounterCurrencyUI != null) {
                    viewModelMFlowCounterCurrencyUIGetValue = viewModelMFlowCounterCurrencyUI.getValue();
                }
            }
            if ((dirtyFlags & 0xc400L) != 0) {
                LiveData<String> viewModelMRateUI = ((viewModel != null) ? viewModel.getMRateUI() : null);
                updateLiveDataRegistration(10, viewModelMRateUI);
                String viewModelMRateUIGetValue = ((viewModelMRateUI != null) ? viewModelMRateUI.getValue() : null);
                // For a rate value of 1.25 the text is the history_text_rate string followed by ":
                // 1.25".
                txtRateJavaLangStringRate = getRoot().getContext().getString(com.valvirio.R.string.history_text_rate) + ": " + viewModelMRateUIGetValue;
            }
            if ((dirtyFlags & 0xc800L) != 0) {
                // Same LiveData as slot 4, registered under slot 11 for the enabled state.
                LiveData<Boolean> viewModelIsCoinAvailable1 = ((viewModel != null) ? viewModel.isCoinAvailable() : null);
                updateLiveDataRegistration(11, viewModelIsCoinAvailable1);
                // safeUnbox turns a null Boolean into false, so the three views are disabled while
                // availability is unknown.
                viewModelIsCoinAvailable1Unboxed = ViewDataBinding.safeUnbox((viewModelIsCoinAvailable1 != null) ? viewModelIsCoinAvailable1.getValue() : null);
            }
            if ((dirtyFlags & 0xd000L) != 0) {
                LiveData<String> viewModelPromotionPercentUI = ((viewModel != null) ? viewModel.getPromotionPercentUI() : null);
                updateLiveDataRegistration(12, viewModelPromotionPercentUI);
                if (viewModelPromotionPercentUI != null) {
                    viewModelPromotionPercentUIGetValue = viewModelPromotionPercentUI.getValue();
                }

                // Mirrors the promotion pair handling: 0x80000 marks a missing percent, 0x40000 a
                // present one.
                viewModelPromotionPercentUINull = (viewModelPromotionPercentUIGetValue == null) ? 1 : 0;
                if ((dirtyFlags & 0xd000L) != 0) {
                    if (viewModelPromotionPercentUINull != 0) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
            }
            // 0xe000 combines the counter icon bit 0x2000 with the view model and
            // full-invalidation bits.
            if ((dirtyFlags & 0xe000L) != 0) {
                LiveData<Bitmap> viewModelMCounterIconUI = ((viewModel != null) ? viewModel.getMCounterIconUI() : null);
                updateLiveDataRegistration(13, viewModelMCounterIconUI);
                if (viewModelMCounterIconUI != null) {
                    viewModelMCounterIconUIGetValue = viewModelMCounterIconUI.getValue();
                }
            }
        }

        String viewModelPromotionPercentUIGetValueJavaLangTradePromotion;
        // With a percent present, the promotion title is the percent-off string formatted with
        // that percent.
        if ((dirtyFlags & 0x40000L) != 0) {
            viewModelPromotionPercentUIGetValueJavaLangTradePromotion = txtPromotionTitle.getResources().getString(R.string.trade_text_promotion_percent_off, viewModelPromotionPercentUIGetValue);
        } else {
            viewModelPromotionPercentUIGetValueJavaLangTradePromotion = null;
        }

        boolean viewModelPromotionValueUIValueFirst;
        // Reached only when a promotion pair exists; the pair's first value then picks 0x20000
        // when true or 0x10000 when false.
        if ((dirtyFlags & 0x100000L) != 0) {
            if (viewModel != null) {
                viewModelPromotionValueUI = viewModel.getPromotionValueUI();
            }
            updateLiveDataRegistration(7, viewModelPromotionValueUI);
            if (viewModelPromotionValueUI != null) {
                viewModelPromotionValueUIGetValue = viewModelPromotionValueUI.getValue();
            }
            // A null first element unboxes to false and so takes the 0x10000 branch.
            viewModelPromotionValueUIValueFirst = ViewDataBinding.safeUnbox((viewModelPromotionValueUIGetValue != null) ? viewModelPromotionValueUIGetValue.getFirst() : null);
            if ((dirtyFlags & 0x100000L) != 0) {
                if (viewModelPromotionValueUIValueFirst) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        } else {
            viewModelPromotionValueUIValueFirst = false;
        }

        // With a missing percent the title falls back to the plain promotion string, replacing the
        // null from the step above; when the mask is clear the title is not written at all.
        if ((dirtyFlags & 0xd000L) != 0) {
            if (viewModelPromotionPercentUINull != 0) {
                viewModelPromotionPercentUIGetValueJavaLangTradePromotion = txtPromotionTitle.getResources().getString(R.string.trade_text_promotion);
            }
        } else {
            viewModelPromotionPercentUIGetValueJavaLangTradePromotion = null;
        }

        String viewModelPromotionValueUIValueSecond;
        String txtFeeValueJavaLangStringTradingTextAppliedFeeViewModelPromotionValueUIValueSecond;
        // 0x30000 covers both first-value branches; the second element is read in either case, but
        // only the false branch wraps it in the applied-fee string.
        if ((dirtyFlags & 0x30000L) != 0) {
            viewModelPromotionValueUIValueSecond = ((viewModelPromotionValueUIGetValue != null) ? viewModelPromotionValueUIGetValue.getSecond() : null);
            if ((dirtyFlags & 0x10000L) != 0) {
                txtFeeValueJavaLangStringTradingTextAppliedFeeViewModelPromotionValueUIValueSecond = txtPromotionValue.getResources().getString(R.string.trading_text_applied_fee, viewModelPromotionValueUIValueSecond);
            } else {
                txtFeeValueJavaLangStringTradingTextAppliedFeeViewModelPromotionValueUIValueSecond = null;
            }
        } else {
            txtFeeValueJavaLangStringTradingTextAppliedFeeViewModelPromotionValueUIValueSecond = null;
            viewModelPromotionValueUIValueSecond = null;
        }

        // With first true the raw second element is shown as is. For example the pair (false,
        // "0.1%") yields the applied-fee string formatted with "0.1%", while (true, "0.1%") yields
        // "0.1%".
        if ((dirtyFlags & 0x100000L) != 0) {
            if (viewModelPromotionValueUIValueFirst) {
                txtFeeValueJavaLangStringTradingTextAppliedFeeViewModelPromotionValueUIValueSecond = viewModelPromotionValueUIValueSecond;
            }
        } else {
            txtFeeValueJavaLangStringTradingTextAppliedFeeViewModelPromotionValueUIValueSecond = null;
        }

        // Final promotion value text: the select-voucher string when no pair exists, otherwise the
        // text chosen above; it is null when the promotion mask is clear, and then the view is
        // left alone.
        String txtPromotionValueJavaLangStringTradingBtnSelectVoucher = ((dirtyFlags & 0xc080L) != 0)
                ? ((viewModelPromotionValueUIGetValueNull != 0) ? txtPromotionValue.getResources().getString(R.string.trading_btn_select_voucher) : txtFeeValueJavaLangStringTradingTextAppliedFeeViewModelPromotionValueUIValueSecond)
                : null;

        if ((dirtyFlags & 0xc020L) != 0) {
            // Each side takes its currency and icon from its own slots, so a change on one side
            // leaves the other include's values untouched.
            this.layoutBase.setCurrency(viewModelMFlowBaseCurrencyUIGetValue);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            this.layoutBase.setIcon(viewModelMBaseIconUIGetValue);
        }
        // Both includes take availability from slot 4 together.
        if ((dirtyFlags & 0xc010L) != 0) {
            this.layoutBase.setIsCoinAvailable(viewModelIsCoinAvailableGetValue);
            this.layoutCounter.setIsCoinAvailable(viewModelIsCoinAvailableGetValue);
        }
        // Only a full invalidation sets the side titles, from the from and to string resources; a
        // new view model does not rewrite them.
        if ((dirtyFlags & 0x8000L) != 0) {
            this.layoutBase.setTitle(getRoot().getContext().getString(com.valvirio.R.string.from));
            this.layoutCounter.setTitle(getRoot().getContext().getString(com.valvirio.R.string.to));
        }
        if ((dirtyFlags & 0xc200L) != 0) {
            this.layoutCounter.setCurrency(viewModelMFlowCounterCurrencyUIGetValue);
        }
        if ((dirtyFlags & 0xe000L) != 0) {
            this.layoutCounter.setIcon(viewModelMCounterIconUIGetValue);
        }
        if ((dirtyFlags & 0xc004L) != 0) {
            TextViewBindingAdapter.setText(this.txtAvailableValue, viewModelUserAvailableBalanceUIGetValue);
        }
        if ((dirtyFlags & 0xc008L) != 0) {
            TextViewBindingAdapter.setText(this.txtFeeTitle, txtFeeTitleText);
        }
        // Fee value, promotion value and rate views are enabled together from slot 11.
        if ((dirtyFlags & 0xc800L) != 0) {
            this.txtFeeValue.setEnabled(viewModelIsCoinAvailable1Unboxed);
            this.txtPromotionValue.setEnabled(viewModelIsCoinAvailable1Unboxed);
            this.txtRate.setEnabled(viewModelIsCoinAvailable1Unboxed);
        }
        if ((dirtyFlags & 0xc040L) != 0) {
            TextViewBindingAdapter.setText(this.txtFeeValue, viewModelFeeValueUIGetValue);
        }
        if ((dirtyFlags & 0xd000L) != 0) {
            TextViewBindingAdapter.setText(this.txtPromotionTitle, viewModelPromotionPercentUIGetValueJavaLangTradePromotion);
        }
        if ((dirtyFlags & 0xc080L) != 0) {
            // setViewSelected receives whether a promotion pair exists, and is called before the
            // text is set.
            TradeExtensionKt.setViewSelected(this.txtPromotionValue, viewmodelPromotionValueIsSelected);
            TextViewBindingAdapter.setText(this.txtPromotionValue, txtPromotionValueJavaLangStringTradingBtnSelectVoucher);
        }
        if ((dirtyFlags & 0xc400L) != 0) {
            TextViewBindingAdapter.setText(this.txtRate, txtRateJavaLangStringRate);
        }
        // The includes run last, so the currency, icon, availability and title set on them above
        // take effect in this same pass.
        executeBindingsOn(layoutBase);
        executeBindingsOn(layoutCounter);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
