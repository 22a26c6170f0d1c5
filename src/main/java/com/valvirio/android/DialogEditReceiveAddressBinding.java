/*
 * Gives typed access to the address input layout, its edit text and the save button of the
 * receive-address edit dialog, looked up by id in the trading module's resources when the binding
 * is made; inflate builds that layout through the data binding library.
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

/** Views of dialog_edit_receive_address (an address label to edit). */
public abstract class DialogEditReceiveAddressBinding extends TradingBinding {
    public final com.google.android.material.textfield.TextInputLayout tilAddress;
    public final com.google.android.material.textfield.TextInputEditText etAddress;
    public final android.widget.TextView btSave;

    protected DialogEditReceiveAddressBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        // findViewById searches the whole subtree under root and yields null for an id the layout
        // lacks, so these fields can be null.
        tilAddress = root.findViewById(R.id.tilAddress);
        etAddress = root.findViewById(R.id.etAddress);
        btSave = root.findViewById(R.id.btSave);
    }

    @NonNull
    public static DialogEditReceiveAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_edit_receive_address, root, attachToRoot);
    }
}
