package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The binding class the mapper builds for item_skeleton_banner_medium; its callers know it as SkeletonBannerMediumBinding. */
public class ItemSkeletonBannerMediumBinding extends SkeletonBannerMediumBinding {

    public ItemSkeletonBannerMediumBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
