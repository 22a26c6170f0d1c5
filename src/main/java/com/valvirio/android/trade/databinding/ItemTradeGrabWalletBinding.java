/*
 * Gives typed access to the views of the item_trade_grab_wallet layout, either by inflating that
 * layout or by attaching to a view that was already inflated. Each inflate and bind overload
 * without a component argument forwards to its deprecated twin, adding DataBindingUtil's default
 * component. Those twins pass the layout id to ViewDataBinding, which builds the concrete subclass
 * and fills the six view fields through the constructor.
 */
package com.valvirio.android.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

public abstract class ItemTradeGrabWalletBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivChecked;

    @NonNull
    public final LinearLayoutCompat llGrabContent;

    @NonNull
    public final LinearLayoutCompat llRootView;

    @NonNull
    public final LinearLayoutCompat llWarning;

    @NonNull
    public final AppCompatTextView tvCardWarning;

    @NonNull
    public final AppCompatTextView tvGrabPayLimits;

    /**
     * Stores the six views exactly as they are passed in, and the final fields are never
     * reassigned, so each argument must already be the view found for its id. _localFieldCount
     * goes to ViewDataBinding unchanged.
     */
    public ItemTradeGrabWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivChecked, LinearLayoutCompat llGrabContent, LinearLayoutCompat llRootView,
            LinearLayoutCompat llWarning, AppCompatTextView tvCardWarning,
            AppCompatTextView tvGrabPayLimits) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivChecked = ivChecked;
        this.llGrabContent = llGrabContent;
        this.llRootView = llRootView;
        this.llWarning = llWarning;
        this.tvCardWarning = tvCardWarning;
        this.tvGrabPayLimits = tvGrabPayLimits;
    }

    /**
     * Uses the shared default binding component from DataBindingUtil.
     */
    @NonNull
    public static ItemTradeGrabWalletBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTradeGrabWalletBinding inflate(LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Passes a null parent and attachToRoot false, so the returned root view has no parent and
        // the caller must add it to a container.
        return ViewDataBinding.<ItemTradeGrabWalletBinding>inflateInternal(inflater, com.valvirio.android.trade.R.layout.item_trade_grab_wallet, null, false, bindingComponent);
    }

    @NonNull
    public static ItemTradeGrabWalletBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTradeGrabWalletBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the inflated root is added to root; when it is false, root
        // only supplies layout parameters.
        return ViewDataBinding.<ItemTradeGrabWalletBinding>inflateInternal(inflater, com.valvirio.android.trade.R.layout.item_trade_grab_wallet, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemTradeGrabWalletBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTradeGrabWalletBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from item_trade_grab_wallet; the layout id lets
        // ViewDataBinding pick the matching binding class.
        return (ItemTradeGrabWalletBinding)bind(bindingComponent, view, com.valvirio.android.trade.R.layout.item_trade_grab_wallet);
    }
}
