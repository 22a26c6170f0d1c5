/*
 * Finds the processing screen's views at construction and binds its two included state layouts,
 * the processing one and the time-out one. setData then copies the fields of a SatoshiVerifyData
 * into the text views right away, and getData returns the last value passed in, including null.
 * This class does not decide which state layout is visible or whether the destination-tag group
 * shows.
 */
package com.valvirio.android;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvirio.android.trading.TradingBinding;
import com.valvirio.trading.R;

/** Views of fragment_satoshi_verify_processing: a satoshi test's state and what the user was asked to send, bound to its [SatoshiVerifyData]. */
public abstract class FragmentSatoshiVerifyProcessingBinding extends TradingBinding {
    public final ScrollView scrollView;
    public final LayoutSatoshiVerifyProcessingBinding layoutProcessing;
    public final LayoutSatoshiVerifyTimeOutBinding layoutTimeOut;
    public final TextView tvFromAddress;
    public final TextView tvSendAmount;
    public final TextView tvNetwork;
    public final TextView tvToAddress;
    /**
     * Only looked up here; its visibility is never changed by this class.
     */
    public final View groupDestinationTag;
    public final TextView txtDestinationTagTitle;
    public final TextView tvDestinationTag;
    public final TextView txtMistakeTransaction;
    @Nullable
    protected SatoshiVerifyData mData;

    protected FragmentSatoshiVerifyProcessingBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        scrollView = root.findViewById(R.id.scrollView);
        layoutProcessing = (LayoutSatoshiVerifyProcessingBinding) bind(bindingComponent, root.findViewById(R.id.layoutProcessing), R.layout.layout_satoshi_verify_processing);
        layoutTimeOut = (LayoutSatoshiVerifyTimeOutBinding) bind(bindingComponent, root.findViewById(R.id.layoutTimeOut), R.layout.layout_satoshi_verify_time_out);
        tvFromAddress = root.findViewById(R.id.tvFromAddress);
        tvSendAmount = root.findViewById(R.id.tvSendAmount);
        tvNetwork = root.findViewById(R.id.tvNetwork);
        tvToAddress = root.findViewById(R.id.tvToAddress);
        groupDestinationTag = root.findViewById(R.id.groupDestinationTag);
        txtDestinationTagTitle = root.findViewById(R.id.txtDestinationTagTitle);
        tvDestinationTag = root.findViewById(R.id.tvDestinationTag);
        txtMistakeTransaction = root.findViewById(R.id.txtMistakeTransaction);
    }

    @Nullable
    public SatoshiVerifyData getData() {
        // Returns the stored object itself, which may be null even after the texts were filled.
        return mData;
    }

    /** Shows the test: the user's address, the amount to send, the network, the exchange's address and the tag. */
    public void setData(@Nullable SatoshiVerifyData data) {
        mData = data;
        // A null clears mData but leaves the previous texts on screen, because no view is reset.
        if (data == null) return;
        tvFromAddress.setText(data.getAddress());
        // The amount and asset are joined with one space, so an amount of 0.5 and an asset of ETH
        // give "0.5 ETH". A null amount clears the view rather than showing "null ETH".
        tvSendAmount.setText(data.amount() == null ? null : data.amount() + " " + data.asset());
        tvNetwork.setText(data.network());
        // The user's address comes from getAddress() and the destination address from address();
        // these are separate accessors.
        tvToAddress.setText(data.address());
        // The title and the tag are set even when the tag is null.
        txtDestinationTagTitle.setText(data.getDestinationTagTitle());
        tvDestinationTag.setText(data.destinationTag());
    }
}
