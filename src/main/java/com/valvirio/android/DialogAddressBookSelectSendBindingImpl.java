/*
 * Concrete binding for dialog_address_book_select_send that adds no state or behavior. It forwards
 * the component and root unchanged to the AddressBookSelectSendDialogBinding constructor.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;


/** Binding of dialog_address_book_select_send (trading module): its views are in [AddressBookSelectSendDialogBinding]. */
public class DialogAddressBookSelectSendBindingImpl extends AddressBookSelectSendDialogBinding {

    public DialogAddressBookSelectSendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
