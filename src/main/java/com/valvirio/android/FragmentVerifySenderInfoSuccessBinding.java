/*
 * Finds the add-to-address-book Button and the done TextView by id, once, after the TradingBinding
 * constructor, and keeps them in final fields. Either field is null if the inflated layout lacks
 * that id.
 */
package com.valvirio.android;

import android.view.View;
import android.widget.*;

import androidx.annotation.Nullable;

import com.valvirio.android.trading.TradingBinding;
import com.valvirio.trading.R;

/** Views of fragment_verify_sender_info_success: the sender details were submitted. */
public abstract class FragmentVerifySenderInfoSuccessBinding extends TradingBinding {
    public final Button btnAddToAddressBook;
    public final TextView btnDone;

    protected FragmentVerifySenderInfoSuccessBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        btnAddToAddressBook = root.findViewById(R.id.btnAddToAddressBook);
        btnDone = root.findViewById(R.id.btnDone);
    }
}
