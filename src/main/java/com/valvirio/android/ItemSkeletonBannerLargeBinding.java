package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The binding class the mapper builds for item_skeleton_banner_large; its callers know it as SkeletonBannerLargeBinding. */
public class ItemSkeletonBannerLargeBinding extends SkeletonBannerLargeBinding {

    public ItemSkeletonBannerLargeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
