package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The binding class the mapper builds for item_skeleton_card_medium; its callers know it as SkeletonCardMediumBinding. */
public class ItemSkeletonCardMediumBinding extends SkeletonCardMediumBinding {

    public ItemSkeletonCardMediumBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
