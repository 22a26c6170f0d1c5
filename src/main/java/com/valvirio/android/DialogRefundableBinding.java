/*
 * Holds the refund dialog's views as public final fields. Each is found by id under the root when
 * a subclass is constructed, and nothing is bound to them here.
 */
package com.valvirio.android;

import android.view.View;
import android.widget.*;

import androidx.annotation.Nullable;

import com.valvirio.android.trading.TradingBinding;
import com.valvirio.trading.R;

/** Views of dialog_refundable: the refund form of a received transfer. */
public abstract class DialogRefundableBinding extends TradingBinding {
    public final TextView tvAmount;
    public final RadioGroup rgRefundOption;
    public final RadioButton rbPersonalAddress;
    public final RadioButton rbSenderAddress;
    public final TextView tvAddress;
    public final TextView tvTagWarning;
    public final EditText edtDestinationTag;
    public final TextView tvNetworkFee;
    public final TextView tvPlatformFee;
    public final TextView tvPlatformFeeNote;
    public final TextView tvTotalRefundAmount;
    public final Button btnSubmit;

    protected DialogRefundableBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        // findViewById searches the root and its descendants and returns null when no view has the
        // id. Any of these fields is therefore null if the layout lacks that view. A view of the
        // wrong type surfaces as a ClassCastException at its assignment.
        tvAmount = root.findViewById(R.id.tvAmount);
        rgRefundOption = root.findViewById(R.id.rgRefundOption);
        rbPersonalAddress = root.findViewById(R.id.rbPersonalAddress);
        rbSenderAddress = root.findViewById(R.id.rbSenderAddress);
        tvAddress = root.findViewById(R.id.tvAddress);
        tvTagWarning = root.findViewById(R.id.tvTagWarning);
        edtDestinationTag = root.findViewById(R.id.edtDestinationTag);
        tvNetworkFee = root.findViewById(R.id.tvNetworkFee);
        tvPlatformFee = root.findViewById(R.id.tvPlatformFee);
        tvPlatformFeeNote = root.findViewById(R.id.tvPlatformFeeNote);
        tvTotalRefundAmount = root.findViewById(R.id.tvTotalRefundAmount);
        btnSubmit = root.findViewById(R.id.btnSubmit);
    }
}
