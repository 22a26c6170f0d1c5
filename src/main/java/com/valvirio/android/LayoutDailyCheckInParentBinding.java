package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout_daily_check_in_parent: its layout holds no view that the code looks up or binds yet. */
public abstract class LayoutDailyCheckInParentBinding extends ViewDataBinding {

    protected LayoutDailyCheckInParentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }
}
