package com.valvirio.android;

import android.view.View;
import android.widget.*;

import androidx.annotation.Nullable;

import com.valvirio.android.trading.TradingBinding;
import com.valvirio.trading.R;

/** Views of fragment_verify_sender_info: the sender details of a received transfer: the address it came from and where that address is. */
public abstract class FragmentVerifySenderInfoBinding extends TradingBinding {
    public final TextView tvIntro;
    public final TextView tvSenderAddress;
    public final TextView tvAddressOrigin;
    public final TextView tvError;
    public final Button btnSubmit;

    protected FragmentVerifySenderInfoBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        tvIntro = root.findViewById(R.id.tvIntro);
        tvSenderAddress = root.findViewById(R.id.tvSenderAddress);
        tvAddressOrigin = root.findViewById(R.id.tvAddressOrigin);
        tvError = root.findViewById(R.id.tvError);
        btnSubmit = root.findViewById(R.id.btnSubmit);
    }
}
