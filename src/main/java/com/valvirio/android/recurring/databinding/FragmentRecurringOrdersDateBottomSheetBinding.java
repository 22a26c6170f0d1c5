/*
 * Declares the views of the recurring-order date bottom sheet (a back button, a confirm text, a
 * date list and three plain marker views in a constraint container) and the static methods that
 * inflate or bind that layout. The overloads without a component pass DataBindingUtil's default
 * component through to the versions that name the layout resource. The layout binds no variables,
 * so this class exposes only view references.
 */
package com.valvirio.android.recurring.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.recurring.R;

/**
 * Views are assigned once in the constructor and stay non-null for the binding's lifetime.
 */
public abstract class FragmentRecurringOrdersDateBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clRoot;
    @NonNull
    public final android.widget.ImageButton ibBack;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rclDate;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvConfirm;
    @NonNull
    public final android.view.View vBottom;
    @NonNull
    public final android.view.View vSelect;
    @NonNull
    public final android.view.View vTop;

    /**
     * The subclass supplies the views it found and the number of observable slots, which is passed
     * straight to ViewDataBinding.
     */
    public FragmentRecurringOrdersDateBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clRoot
        , android.widget.ImageButton ibBack
        , androidx.recyclerview.widget.RecyclerView rclDate
        , androidx.appcompat.widget.AppCompatTextView tvConfirm
        , android.view.View vBottom
        , android.view.View vSelect
        , android.view.View vTop
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoot = clRoot;
        this.ibBack = ibBack;
        this.rclDate = rclDate;
        this.tvConfirm = tvConfirm;
        this.vBottom = vBottom;
        this.vSelect = vSelect;
        this.vTop = vTop;
    }

    /**
     * Overloads without a component argument use DataBindingUtil.getDefaultComponent().
     */
    @NonNull
    public static FragmentRecurringOrdersDateBottomSheetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRecurringOrdersDateBottomSheetBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRecurringOrdersDateBottomSheetBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentRecurringOrdersDateBottomSheetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here or in the overload below, using
        // fragment_recurring_orders_date_bottom_sheet as the layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_recurring_orders_date_bottom_sheet, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static FragmentRecurringOrdersDateBottomSheetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller adds the returned root
        // itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_recurring_orders_date_bottom_sheet, null, false, component);
    }
    @Deprecated
    public static FragmentRecurringOrdersDateBottomSheetBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds an existing view against this layout's resource id and casts the result to this
        // type.
        return (FragmentRecurringOrdersDateBottomSheetBinding)bind(component, view, R.layout.fragment_recurring_orders_date_bottom_sheet);
    }
}
