/*
 * Declares the four views of the USD bank layout as public final fields for a subclass to fill. A
 * static inflate goes through DataBindingUtil, so the binding class registered for that layout is
 * built and returned.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding of activity_usd_bank: the stable coins to deposit or withdraw, under their header and notices. */
public abstract class ActivityUsdBankBinding extends ViewDataBinding {
    /**
     * The included action bar is typed as its concrete binding class, so only that implementation
     * can be stored here.
     */
    @NonNull
    public final ActionBarHomeIdentityVerificationTradingBindingImpl layoutActionBar;
    @NonNull
    public final android.widget.TextView header;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Subclasses pass views they have already looked up and cast. This constructor only stores
     * them, so the argument order must match the parameter list.
     */
    protected ActivityUsdBankBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionBarHomeIdentityVerificationTradingBindingImpl layoutActionBar
        , android.widget.TextView header
        , android.widget.LinearLayout container
        , androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutActionBar = layoutActionBar;
        this.header = header;
        this.container = container;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityUsdBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil builds whichever binding is registered for activity_usd_bank. The result
        // is assigned to this type, which fails if that registration yields another class.
        return DataBindingUtil.inflate(inflater, com.valvirio.trading.R.layout.activity_usd_bank, root, attachToRoot);
    }
}
