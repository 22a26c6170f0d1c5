/*
 * Declares the views of the recurring-order detail screen and the static methods that inflate or
 * bind its layout. Pause, resume and remove each come as a row, a progress bar and a text,
 * alongside a header and a back button. The class holds a RecurringOrdersDetailViewModel, which
 * subclasses set through setViewModel. Overloads without a component use DataBindingUtil's default
 * component.
 */
package com.valvirio.android.recurring.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.recurring.R;

/**
 * Each view field is set once in the constructor from the subclass's view lookup and is never null
 * afterwards.
 */
public abstract class FragmentRecurringOrdersDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageButton ibBack;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat llPause;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat llRemove;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat llResume;
    @NonNull
    public final android.widget.ProgressBar pbPause;
    @NonNull
    public final android.widget.ProgressBar pbRemove;
    @NonNull
    public final android.widget.ProgressBar pbResume;
    @NonNull
    public final android.widget.FrameLayout rlHeaderMain;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPause;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvRemove;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvResume;

    /**
     * The subclass passes its observable slot count and the eleven views, in the order of the
     * parameter list.
     */
    public FragmentRecurringOrdersDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton ibBack
        , androidx.appcompat.widget.LinearLayoutCompat llPause
        , androidx.appcompat.widget.LinearLayoutCompat llRemove
        , androidx.appcompat.widget.LinearLayoutCompat llResume
        , android.widget.ProgressBar pbPause
        , android.widget.ProgressBar pbRemove
        , android.widget.ProgressBar pbResume
        , android.widget.FrameLayout rlHeaderMain
        , androidx.appcompat.widget.AppCompatTextView tvPause
        , androidx.appcompat.widget.AppCompatTextView tvRemove
        , androidx.appcompat.widget.AppCompatTextView tvResume
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ibBack = ibBack;
        this.llPause = llPause;
        this.llRemove = llRemove;
        this.llResume = llResume;
        this.pbPause = pbPause;
        this.pbRemove = pbRemove;
        this.pbResume = pbResume;
        this.rlHeaderMain = rlHeaderMain;
        this.tvPause = tvPause;
        this.tvRemove = tvRemove;
        this.tvResume = tvResume;
    }

    /**
     * Overloads without a component argument use DataBindingUtil.getDefaultComponent().
     */
    @NonNull
    public static FragmentRecurringOrdersDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRecurringOrdersDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRecurringOrdersDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentRecurringOrdersDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here or below with the fragment_recurring_orders_detail layout
        // id.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_recurring_orders_detail, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static FragmentRecurringOrdersDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and does not attach, leaving placement to the caller.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_recurring_orders_detail, null, false, component);
    }
    @Deprecated
    public static FragmentRecurringOrdersDetailBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds an already inflated view against this layout's id and casts the result.
        return (FragmentRecurringOrdersDetailBinding)bind(component, view, R.layout.fragment_recurring_orders_detail);
    }

    /**
     * Subclasses store the model and decide which views must refresh when it changes.
     */
    public abstract void setViewModel(@Nullable com.valvirio.android.recurring.viewmodel.RecurringOrdersDetailViewModel viewModel);
    /**
     * Returns whatever was last stored, which is null until setViewModel runs.
     */
    public com.valvirio.android.recurring.viewmodel.RecurringOrdersDetailViewModel getViewModel() { return mViewModel; }

    /**
     * Written by the subclass's setViewModel and read by its bind pass.
     */
    protected com.valvirio.android.recurring.viewmodel.RecurringOrdersDetailViewModel mViewModel;
}
