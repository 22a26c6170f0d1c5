/*
 * Looks up the two views of the trading module's 2FA code dialog, after the TradingBinding base
 * has taken the root. It also offers a static inflate that goes through DataBindingUtil with the
 * trading module's layout.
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

/** Views of dialog_address_book_input_2fa (the 2FA code of a save). */
public abstract class DialogAddressBookInput2faBinding extends TradingBinding {
    public final android.widget.EditText edtCode;
    public final android.widget.TextView btnConfirm;

    protected DialogAddressBookInput2faBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        // The ids come from the trading module's R, as imported; a layout without an id leaves
        // that field null.
        edtCode = root.findViewById(R.id.edtCode);
        btnConfirm = root.findViewById(R.id.btnConfirm);
    }

    @NonNull
    public static DialogAddressBookInput2faBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_address_book_input_2fa, root, attachToRoot);
    }
}
