/*
 * Abstract binding for the trade-buy fragment layout, holding final references to its views and a
 * single view model variable. Three fields are nested LayoutCustomEditTextBuySellBinding objects
 * for base, counter and price, whose inner views are reached through those bindings. The static
 * inflate overloads all resolve to R.layout.fragment_trade_buy through
 * ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated. The overloads
 * without a component pass DataBindingUtil's default component. setViewModel is left to a concrete
 * subclass, which writes the mViewModel field that getViewModel reads back.
 */
package com.valvirio.android.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.trade.R;

public abstract class FragmentTradeBuyBinding extends ViewDataBinding {

    /**
     * A subclass implements this by storing into mViewModel, normally also marking bindings dirty
     * so the layout's expressions re-run.
     */
    public abstract void setViewModel(@Nullable com.valvirio.android.trade.viewmodel.TradeBuyViewModel vm);

    /**
     * Returns null until setViewModel has been called, and returns the last value set after that.
     */
    @Nullable
    public com.valvirio.android.trade.viewmodel.TradeBuyViewModel getViewModel() {
        return mViewModel;
    }

    // variables
    @Bindable
    protected com.valvirio.android.trade.viewmodel.TradeBuyViewModel mViewModel;

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnPreview;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgView;
    /**
     * This is a custom view, not a binding, so its children are not exposed as fields here.
     */
    @NonNull
    public final com.valvirio.android.mvvm.view.custom.DisableNoteView includeNoteView;
    /**
     * This is a nested binding for an included layout rather than a view, so its views are
     * accessed as layoutBase.<field>. The same applies to layoutCounter and layoutPrice.
     */
    @NonNull
    public final com.valvirio.android.trade.databinding.LayoutCustomEditTextBuySellBinding layoutBase;
    @NonNull
    public final com.valvirio.android.trade.databinding.LayoutCustomEditTextBuySellBinding layoutCounter;
    @NonNull
    public final com.valvirio.android.trade.databinding.LayoutCustomEditTextBuySellBinding layoutPrice;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat llPaymentMethodValue;
    /**
     * This is a custom view type from the mvvm module, held directly like the plain widgets.
     */
    @NonNull
    public final com.valvirio.android.mvvm.view.custom.CustomPercentBar percentView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtAvailableTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtAvailableValue;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtFeeTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtFeeValue;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtPaymentMethodTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtPaymentMethodValue;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtPromotionTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtPromotionValue;

    /**
     * The constructor only assigns fields. The views arrive already found and cast by the concrete
     * subclass, in this parameter order.
     */
    public FragmentTradeBuyBinding(Object _bindingComponent, View _root,
        int _localFieldCount, androidx.appcompat.widget.AppCompatButton btnPreview,
        androidx.appcompat.widget.AppCompatImageView imgView,
        com.valvirio.android.mvvm.view.custom.DisableNoteView includeNoteView,
        com.valvirio.android.trade.databinding.LayoutCustomEditTextBuySellBinding layoutBase,
        com.valvirio.android.trade.databinding.LayoutCustomEditTextBuySellBinding layoutCounter,
        com.valvirio.android.trade.databinding.LayoutCustomEditTextBuySellBinding layoutPrice,
        androidx.appcompat.widget.LinearLayoutCompat llPaymentMethodValue,
        com.valvirio.android.mvvm.view.custom.CustomPercentBar percentView,
        androidx.appcompat.widget.AppCompatTextView txtAvailableTitle,
        androidx.appcompat.widget.AppCompatTextView txtAvailableValue,
        androidx.appcompat.widget.AppCompatTextView txtFeeTitle,
        androidx.appcompat.widget.AppCompatTextView txtFeeValue,
        androidx.appcompat.widget.AppCompatTextView txtPaymentMethodTitle,
        androidx.appcompat.widget.AppCompatTextView txtPaymentMethodValue,
        androidx.appcompat.widget.AppCompatTextView txtPromotionTitle,
        androidx.appcompat.widget.AppCompatTextView txtPromotionValue) {
        // The superclass must be set up first; _localFieldCount sizes its table of observed local
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPreview = btnPreview;
        this.imgView = imgView;
        this.includeNoteView = includeNoteView;
        this.layoutBase = layoutBase;
        this.layoutCounter = layoutCounter;
        this.layoutPrice = layoutPrice;
        this.llPaymentMethodValue = llPaymentMethodValue;
        this.percentView = percentView;
        this.txtAvailableTitle = txtAvailableTitle;
        this.txtAvailableValue = txtAvailableValue;
        this.txtFeeTitle = txtFeeTitle;
        this.txtFeeValue = txtFeeValue;
        this.txtPaymentMethodTitle = txtPaymentMethodTitle;
        this.txtPaymentMethodValue = txtPaymentMethodValue;
        this.txtPromotionTitle = txtPromotionTitle;
        this.txtPromotionValue = txtPromotionValue;
    }

    /**
     * With attachToRoot true the inflated layout is added to root. With false, root only supplies
     * layout params and the caller adds the view.
     */
    @NonNull
    public static FragmentTradeBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the component from DataBindingUtil so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Kept for callers that pass their own component, which may be null.
     */
    @NonNull
    @Deprecated
    public static FragmentTradeBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout by id and returns the binding the data binding library creates for
        // it, typed through the type parameter.
        return ViewDataBinding.<FragmentTradeBuyBinding>inflateInternal(inflater, R.layout.fragment_trade_buy, root, attachToRoot, component);
    }

    /**
     * This overload has no parent, so layout params on the layout's root element have no container
     * to be resolved against.
     */
    @NonNull
    public static FragmentTradeBuyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTradeBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and false mean the view is returned detached, for the caller to place.
        return ViewDataBinding.<FragmentTradeBuyBinding>inflateInternal(inflater, R.layout.fragment_trade_buy, null, false, component);
    }

    //binding methods

    public static FragmentTradeBuyBinding bind(@NonNull View view) {
        // For a view already inflated from fragment_trade_buy, for example one created by a
        // fragment's inflater without binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTradeBuyBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout id mapping to a FragmentTradeBuyBinding subclass.
        return (FragmentTradeBuyBinding)bind(component, view, R.layout.fragment_trade_buy);
    }
}
