/*
 * Holds the three views of the address book's send sheet: an add action, a back button and a
 * FrameLayout container. It binds no data, and inflate is the way to create it from its layout.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.valvirio.android.trading.TradingBinding;
import com.valvirio.trading.R;

/** Views of dialog_address_book_select_send (the address book as a sheet to choose from). */
public abstract class AddressBookSelectSendDialogBinding extends TradingBinding {
    public final android.widget.TextView txtAdd;
    public final android.view.View imgBack;
    public final android.widget.FrameLayout fragmentContainer;

    protected AddressBookSelectSendDialogBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        txtAdd = root.findViewById(R.id.txtAdd);
        imgBack = root.findViewById(R.id.imgBack);
        fragmentContainer = root.findViewById(R.id.fragmentContainer);
    }

    @NonNull
    public static AddressBookSelectSendDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the returned root is not added to the parent, which then only
        // supplies layout params.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_address_book_select_send, root, attachToRoot);
    }
}
