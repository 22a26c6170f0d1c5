/*
 * Holds the views of one receiving address's details: the QR image, title, destination tag with
 * its label and required note, network info, supported networks list, and the copy and save
 * buttons. The constructor finds each view by id once from the inflated root. inflate creates the
 * binding through DataBindingUtil, either attached to a parent or on its own.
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

/** Views of view_receive_address_details (an address with its QR code, tag and networks). */
public abstract class ReceiveAddressDetailsBinding extends TradingBinding {
    /**
     * Both groups are plain View, so only View members such as visibility apply to them.
     */
    public final android.view.View groupDestinationTag;
    public final android.view.View groupSupportedNetworks;
    public final android.widget.ImageView ivQr;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvDestinationTagLabel;
    public final android.widget.TextView tvDestinationTag;
    public final android.widget.TextView tvDestinationTagRequired;
    public final android.widget.TextView tvNetworkInfo;
    /**
     * The copy and save buttons are TextViews, so a click listener on the view itself is their
     * action.
     */
    public final android.widget.TextView btCopy;
    public final android.widget.TextView btCopyDestinationTag;
    public final android.widget.TextView btSaveQr;
    /**
     * Container that callers fill with one view per supported network.
     */
    public final android.widget.LinearLayout llSupportedNetworks;

    /**
     * Each lookup gives null when the layout lacks that id.
     */
    protected ReceiveAddressDetailsBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        groupDestinationTag = root.findViewById(R.id.groupDestinationTag);
        groupSupportedNetworks = root.findViewById(R.id.groupSupportedNetworks);
        ivQr = root.findViewById(R.id.ivQr);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvDestinationTagLabel = root.findViewById(R.id.tvDestinationTagLabel);
        tvDestinationTag = root.findViewById(R.id.tvDestinationTag);
        tvDestinationTagRequired = root.findViewById(R.id.tvDestinationTagRequired);
        tvNetworkInfo = root.findViewById(R.id.tvNetworkInfo);
        btCopy = root.findViewById(R.id.btCopy);
        btCopyDestinationTag = root.findViewById(R.id.btCopyDestinationTag);
        btSaveQr = root.findViewById(R.id.btSaveQr);
        llSupportedNetworks = root.findViewById(R.id.llSupportedNetworks);
    }

    @NonNull
    public static ReceiveAddressDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a null root, attachToRoot is ignored and the layout's root parameters are not
        // applied.
        return DataBindingUtil.inflate(inflater, R.layout.view_receive_address_details, root, attachToRoot);
    }
}
