/*
 * Keeps the amount field, the promo code field and the coin button label in step with three
 * observables of TradeBuyCreditCardViewModel. Any change to one observable sets its bit and leads
 * to a pass that re-reads all three and rewrites all three views. A full invalidation, with every
 * bit set, also attaches the text watchers whose listeners write edits back. The view model can
 * only be set through setViewModel, which triggers such a full invalidation.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_trade_buy_credit_card (the generated implementation of
 * TradeBuyCreditCardBinding): the amount and the promo code are bound both ways to
 * viewModel.amount and viewModel.promoCode, the coin button shows viewModel.observeBaseCurrency.
 */
public class FragmentTradeBuyCreditCardBinding extends TradeBuyCreditCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the order of the casts passed to the base constructor; slot 0 is
        // the root.
        sViewsWithIds.put(com.valvirio.R.id.btnBackToBuyWallet, 1);
        sViewsWithIds.put(com.valvirio.R.id.btnSelectReceivingCoin, 2);
        sViewsWithIds.put(com.valvirio.R.id.etBuyAboveAmount, 3);
        sViewsWithIds.put(com.valvirio.R.id.ivCardImage, 4);
        sViewsWithIds.put(com.valvirio.R.id.tvCardNumber, 5);
        sViewsWithIds.put(com.valvirio.R.id.btnChangeCard, 6);
        sViewsWithIds.put(com.valvirio.R.id.btnAddCard, 7);
        sViewsWithIds.put(com.valvirio.R.id.tvCardWarning, 8);
        sViewsWithIds.put(com.valvirio.R.id.etPromoCode, 9);
        sViewsWithIds.put(com.valvirio.R.id.btnApplyPromotion, 10);
        sViewsWithIds.put(com.valvirio.R.id.btnSelectPromotion, 11);
        sViewsWithIds.put(com.valvirio.R.id.tvFee, 12);
        sViewsWithIds.put(com.valvirio.R.id.tvAppliedFee, 13);
        sViewsWithIds.put(com.valvirio.R.id.btnBuy, 14);
    }

    /** Writes each edit of the amount into viewModel.amount. */
    private final androidx.databinding.InverseBindingListener etBuyAboveAmountandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etBuyAboveAmount);
            TradeBuyCreditCardViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.getAmount().set(callbackArg_0);
            }
        }
    };
    /** Writes each edit of the promo code into viewModel.promoCode. */
    private final androidx.databinding.InverseBindingListener etPromoCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPromoCode);
            TradeBuyCreditCardViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.getPromoCode().set(callbackArg_0);
            }
        }
    };

    /**
     * -1 sets every bit and stands for a full invalidation. The low three bits are the
     * per-observable flags set by onFieldChange.
     */
    private long mDirtyFlags = -1L;

    public FragmentTradeBuyCreditCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentTradeBuyCreditCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 is the amount, 1 the promo code and 2 the base currency, as
        // registered in executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Button) bindings[14]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always false, so this binding cannot receive its view model through the generic variable
        // path; callers must use setViewModel.
        return false;
    }

    @Override
    public void setViewModel(@Nullable TradeBuyCreditCardViewModel viewModel) {
        this.mViewModel = viewModel;
        // A new view model resets the flags to a full pass, which re-registers the observables and
        // reattaches the watchers.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Any property change counts, because fieldId is not checked. For example, a promo
            // code change arrives with localFieldId 1 and sets 0x2, and returning true makes the
            // framework schedule a rebind.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TradeBuyCreditCardViewModel viewModel = mViewModel;
        String amount = null;
        String promoCode = null;
        String baseCurrency = null;
        // With no view model, the three views get null text and no registration is updated.
        if (viewModel != null) {
            // Registration is redone on every pass, so if the view model's observables were
            // replaced, the listeners move to the new ones.
            updateRegistration(0, viewModel.getAmount());
            updateRegistration(1, viewModel.getPromoCode());
            updateRegistration(2, viewModel.getObserveBaseCurrency());
            amount = viewModel.getAmount().get();
            promoCode = viewModel.getPromoCode().get();
            baseCurrency = viewModel.getObserveBaseCurrency().get();
        }
        // TextViewBindingAdapter.setText leaves a field alone when its text already matches, so an
        // edit written back by a listener does not rewrite the field it came from.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etBuyAboveAmount, amount);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPromoCode, promoCode);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSelectReceivingCoin, baseCurrency);
        // Only an exact -1 passes. After a field change the flags hold just a low bit, e.g. 0x1,
        // so the watchers are not attached again. A field change that arrives after invalidateAll
        // leaves the flags at -1, since ORing any bits into -1 gives -1.
        if (dirtyFlags == -1L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etBuyAboveAmount, null, null, null, etBuyAboveAmountandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPromoCode, null, null, null, etPromoCodeandroidTextAttrChanged);
        }
    }
}
