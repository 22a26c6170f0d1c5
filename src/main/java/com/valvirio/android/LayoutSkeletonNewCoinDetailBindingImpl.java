package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.valvirio.android.trading.TradingBinding;

/** Binding of layout_skeleton_new_coin_detail (trading module): its layout holds no view that the code looks up or binds yet. */
public class LayoutSkeletonNewCoinDetailBindingImpl extends TradingBinding {

    public LayoutSkeletonNewCoinDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
