/*
 * Looks up six views of the trading module's address-detail dialog and offers a static inflate
 * entry point. The constructor first hands the component and root to the TradingBinding base, then
 * reads each view from the root by id. The layout and the ids both come from the trading module's
 * R.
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

/** Views of dialog_address_book_detail (an address of the address book). */
public abstract class DialogAddressBookDetailBinding extends TradingBinding {
    public final android.widget.TextView tvLabel;
    public final android.widget.TextView tvAddress;
    public final android.widget.TextView tvNetwork;
    public final android.widget.TextView tvStatus;
    public final android.widget.TextView btnDelete;
    public final android.widget.TextView btnVerify;

    protected DialogAddressBookDetailBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        // These fields carry no non-null annotation; an id missing from the inflated layout leaves
        // its field null.
        tvLabel = root.findViewById(R.id.tvLabel);
        tvAddress = root.findViewById(R.id.tvAddress);
        tvNetwork = root.findViewById(R.id.tvNetwork);
        tvStatus = root.findViewById(R.id.tvStatus);
        btnDelete = root.findViewById(R.id.btnDelete);
        btnVerify = root.findViewById(R.id.btnVerify);
    }

    @NonNull
    public static DialogAddressBookDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil builds whatever binding is registered for this layout, and the result is
        // taken as this class. A binding of an unrelated class would fail the cast with
        // ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_address_book_detail, root, attachToRoot);
    }
}
