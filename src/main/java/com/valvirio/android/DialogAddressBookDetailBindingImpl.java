package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;


/** Binding of dialog_address_book_detail (trading module): its views are in [DialogAddressBookDetailBinding]. */
public class DialogAddressBookDetailBindingImpl extends DialogAddressBookDetailBinding {

    public DialogAddressBookDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
