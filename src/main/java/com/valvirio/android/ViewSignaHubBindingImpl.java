package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;


/** Binding of view_signa_hub (trading module): binds nothing; its views are in [SignaHubBinding]. */
public class ViewSignaHubBindingImpl extends SignaHubBinding {

    public ViewSignaHubBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        super(bindingComponent, root[0]);
    }
}
