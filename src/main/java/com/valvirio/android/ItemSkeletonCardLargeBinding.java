package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The binding class the mapper builds for item_skeleton_card_large; its callers know it as SkeletonCardLargeBinding. */
public class ItemSkeletonCardLargeBinding extends SkeletonCardLargeBinding {

    public ItemSkeletonCardLargeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
