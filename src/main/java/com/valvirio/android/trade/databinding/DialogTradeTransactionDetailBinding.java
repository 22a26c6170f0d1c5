/*
 * Holds typed references to every view of the dialog_trade_transaction_detail layout and the
 * TransactionDetailModel shown in it, and offers static factories that inflate or bind that
 * layout. The inflate and bind overloads that take no component pass DataBindingUtil's default
 * component on to the deprecated overloads, which hand the layout id to ViewDataBinding's
 * inflateInternal or bind. The object returned is a concrete subclass that implements setModel.
 * Callers set the model after inflating, and the views change only when that subclass later
 * rebinds.
 */
package com.valvirio.android.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.TransactionDetailModel;
import com.valvirio.android.trade.R;

/**
 * Abstract so that storing the model and refreshing views live in a subclass. The public final
 * fields let callers reach any view directly without looking it up by id.
 */
public abstract class DialogTradeTransactionDetailBinding extends ViewDataBinding {
    public final View bgMain;
    public final Space fakeBottomView;
    public final AppCompatImageView ivIcon;
    public final AppCompatTextView txtAmountTitle;
    public final AppCompatTextView txtAmountValue;
    public final AppCompatTextView txtFeeTitle;
    public final AppCompatTextView txtFeeValue;
    public final AppCompatTextView txtNetValue;
    public final AppCompatTextView txtOrderIDTitle;
    public final AppCompatTextView txtOrderIDValue;
    public final AppCompatTextView txtPairTitle;
    public final AppCompatTextView txtPairValue;
    public final AppCompatTextView txtPaymentMethodTitle;
    public final AppCompatTextView txtPaymentMethodValue;
    public final AppCompatTextView txtPointTitle;
    public final AppCompatTextView txtPointValue;
    public final AppCompatTextView txtPriceTitle;
    public final AppCompatTextView txtPriceValue;
    public final AppCompatTextView txtPromotionTitle;
    public final AppCompatTextView txtPromotionValue;
    public final AppCompatTextView txtStatusTitle;
    public final AppCompatTextView txtStatusValue;
    public final AppCompatTextView txtTimeTitle;
    public final AppCompatTextView txtTimeValue;
    public final AppCompatTextView txtTotalTitle;
    public final AppCompatTextView txtTotalValue;
    public final AppCompatTextView txtTradeTitle;
    public final AppCompatTextView txtTransactionTypeTitle;
    public final AppCompatTextView txtTransactionTypeValue;
    public final View viewLine1;
    public final View viewLine2;
    /**
     * Last model given to setModel. It stays null until a model is set, and the subclass reads it
     * each time it refreshes the views.
     */
    protected TransactionDetailModel mModel;

    /**
     * Each view argument is stored as given, so a subclass must pass them in exactly this
     * parameter order. _localFieldCount goes to ViewDataBinding unchanged.
     */
    public DialogTradeTransactionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, View bgMain,
            Space fakeBottomView, AppCompatImageView ivIcon, AppCompatTextView txtAmountTitle,
            AppCompatTextView txtAmountValue, AppCompatTextView txtFeeTitle, AppCompatTextView txtFeeValue,
            AppCompatTextView txtNetValue, AppCompatTextView txtOrderIDTitle, AppCompatTextView txtOrderIDValue,
            AppCompatTextView txtPairTitle, AppCompatTextView txtPairValue, AppCompatTextView txtPaymentMethodTitle,
            AppCompatTextView txtPaymentMethodValue, AppCompatTextView txtPointTitle, AppCompatTextView txtPointValue,
            AppCompatTextView txtPriceTitle, AppCompatTextView txtPriceValue, AppCompatTextView txtPromotionTitle,
            AppCompatTextView txtPromotionValue, AppCompatTextView txtStatusTitle, AppCompatTextView txtStatusValue,
            AppCompatTextView txtTimeTitle, AppCompatTextView txtTimeValue, AppCompatTextView txtTotalTitle,
            AppCompatTextView txtTotalValue, AppCompatTextView txtTradeTitle, AppCompatTextView txtTransactionTypeTitle,
            AppCompatTextView txtTransactionTypeValue, View viewLine1, View viewLine2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgMain = bgMain;
        this.fakeBottomView = fakeBottomView;
        this.ivIcon = ivIcon;
        this.txtAmountTitle = txtAmountTitle;
        this.txtAmountValue = txtAmountValue;
        this.txtFeeTitle = txtFeeTitle;
        this.txtFeeValue = txtFeeValue;
        this.txtNetValue = txtNetValue;
        this.txtOrderIDTitle = txtOrderIDTitle;
        this.txtOrderIDValue = txtOrderIDValue;
        this.txtPairTitle = txtPairTitle;
        this.txtPairValue = txtPairValue;
        this.txtPaymentMethodTitle = txtPaymentMethodTitle;
        this.txtPaymentMethodValue = txtPaymentMethodValue;
        this.txtPointTitle = txtPointTitle;
        this.txtPointValue = txtPointValue;
        this.txtPriceTitle = txtPriceTitle;
        this.txtPriceValue = txtPriceValue;
        this.txtPromotionTitle = txtPromotionTitle;
        this.txtPromotionValue = txtPromotionValue;
        this.txtStatusTitle = txtStatusTitle;
        this.txtStatusValue = txtStatusValue;
        this.txtTimeTitle = txtTimeTitle;
        this.txtTimeValue = txtTimeValue;
        this.txtTotalTitle = txtTotalTitle;
        this.txtTotalValue = txtTotalValue;
        this.txtTradeTitle = txtTradeTitle;
        this.txtTransactionTypeTitle = txtTransactionTypeTitle;
        this.txtTransactionTypeValue = txtTransactionTypeValue;
        this.viewLine1 = viewLine1;
        this.viewLine2 = viewLine2;
    }

    /**
     * Implementations store the model and schedule a rebind rather than writing to the views right
     * away.
     */
    public abstract void setModel(TransactionDetailModel model);

    /**
     * Returns whatever was last stored, which may be null.
     */
    public TransactionDetailModel getModel() {
        return mModel;
    }

    /**
     * Uses the app-wide default binding component, so the binding adapters this layout calls come
     * from DataBindingUtil.
     */
    public static DialogTradeTransactionDetailBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller must place the returned root
     * view in a dialog or container itself.
     */
    public static DialogTradeTransactionDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets the caller supply the binding component used to find binding adapters instead of the
     * default one. Otherwise it behaves like the three-argument overload.
     */
    @Deprecated
    public static DialogTradeTransactionDetailBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<DialogTradeTransactionDetailBinding>inflateInternal(inflater, R.layout.dialog_trade_transaction_detail, root, attachToRoot, component);
    }

    /**
     * Same as the parent-less overload, but with a caller-supplied component. Passing a null
     * parent with attachToRoot false means nothing gets attached.
     */
    @Deprecated
    public static DialogTradeTransactionDetailBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<DialogTradeTransactionDetailBinding>inflateInternal(inflater, R.layout.dialog_trade_transaction_detail, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from dialog_trade_transaction_detail, instead of
     * inflating a new one, using the default component.
     */
    public static DialogTradeTransactionDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the generic result of ViewDataBinding.bind to this type, checked against the
     * dialog_trade_transaction_detail layout id.
     */
    @Deprecated
    public static DialogTradeTransactionDetailBinding bind(View view, Object component) {
        return (DialogTradeTransactionDetailBinding)bind(component, view, R.layout.dialog_trade_transaction_detail);
    }
}
