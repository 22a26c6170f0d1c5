package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;


/** Binding of fragment_receive_sygna_hub_info (trading module): binds nothing; its views are in [FragmentReceiveSygnaHubInfoBinding]. */
public class FragmentReceiveSygnaHubInfoBindingImpl extends FragmentReceiveSygnaHubInfoBinding {

    public FragmentReceiveSygnaHubInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
