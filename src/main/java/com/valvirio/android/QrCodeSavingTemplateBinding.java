/*
 * Holds the views of the saved address picture: its QR image, the address, the destination tag
 * group and the supported networks list. The constructor looks up each view by id from the
 * inflated root once, and the final fields keep those references for callers. inflate hands the
 * layout to DataBindingUtil, which builds the binding object for it. The result can be attached to
 * a parent or left on its own.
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

/** Views of view_qr_code_saving_template (the address picture the user saves). */
public abstract class QrCodeSavingTemplateBinding extends TradingBinding {
    /**
     * Both groups are typed as plain View, so only View members such as visibility are available
     * on them.
     */
    public final android.view.View groupDestinationTag;
    public final android.view.View groupSupportedNetwork;
    public final android.widget.ImageView ivQr;
    public final android.widget.TextView tvAddressLabel;
    public final android.widget.TextView tvAddress;
    public final android.widget.TextView tvDestinationTagLabel;
    public final android.widget.TextView tvDestinationTag;
    public final android.widget.TextView tvNetworkWarning;
    /**
     * Container that callers fill with one view per network.
     */
    public final android.widget.LinearLayout llSupportedNetworks;

    protected QrCodeSavingTemplateBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        // findViewById gives null when the layout has no view with this id, so such a field would
        // stay null.
        groupDestinationTag = root.findViewById(R.id.groupDestinationTag);
        groupSupportedNetwork = root.findViewById(R.id.groupSupportedNetwork);
        ivQr = root.findViewById(R.id.ivQr);
        tvAddressLabel = root.findViewById(R.id.tvAddressLabel);
        tvAddress = root.findViewById(R.id.tvAddress);
        tvDestinationTagLabel = root.findViewById(R.id.tvDestinationTagLabel);
        tvDestinationTag = root.findViewById(R.id.tvDestinationTag);
        tvNetworkWarning = root.findViewById(R.id.tvNetworkWarning);
        llSupportedNetworks = root.findViewById(R.id.llSupportedNetworks);
    }

    @NonNull
    public static QrCodeSavingTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a null root, no parent is attached and the layout's root parameters are not
        // applied.
        return DataBindingUtil.inflate(inflater, R.layout.view_qr_code_saving_template, root, attachToRoot);
    }
}
