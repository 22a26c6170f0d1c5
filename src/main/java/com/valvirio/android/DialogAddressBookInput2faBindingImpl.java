/*
 * Concrete binding for the trading 2FA dialog. It adds nothing and passes the component and root
 * straight to the parent, which looks up the views.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;


/** Binding of dialog_address_book_input_2fa (trading module): its views are in [DialogAddressBookInput2faBinding]. */
public class DialogAddressBookInput2faBindingImpl extends DialogAddressBookInput2faBinding {

    public DialogAddressBookInput2faBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
