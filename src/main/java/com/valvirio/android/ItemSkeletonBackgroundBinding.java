package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The binding class the mapper builds for item_skeleton_background; its callers know it as SkeletonBannerBackgroundBinding. */
public class ItemSkeletonBackgroundBinding extends SkeletonBannerBackgroundBinding {

    public ItemSkeletonBackgroundBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
