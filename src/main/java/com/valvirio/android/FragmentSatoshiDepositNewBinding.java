/*
 * Looks up the satoshi-test deposit views once in the constructor and fills them from a
 * SatoshiVerifyData when one is set. setData writes the texts and the currency switch's visibility
 * directly, with no binding pass, so it must run on the main thread.
 */
package com.valvirio.android;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvirio.trading.R;
import com.valvirio.android.trading.TradingBinding;

/** Views of fragment_satoshi_deposit_new (what to send for a satoshi test), bound to its [SatoshiVerifyData]. */
public abstract class FragmentSatoshiDepositNewBinding extends TradingBinding {
    public final ImageView imgBack;
    public final TextView tvTitle;
    public final ImageView imgSatoshiTestGuide;
    public final TextView tvNetwork;
    public final TextView tvToAddress;
    public final TextView txtToAddressCopy;
    public final TextView txtSendAmountTitle;
    public final TextView tvSendAmount;
    public final TextView txtSendAmountCopy;
    public final View clDestinationTag;
    public final TextView txtDestinationTag;
    public final TextView tvDestinationTagValue;
    public final TextView txtDestinationTagCopy;
    public final TextView txtChangeCurrency;
    public final Button btnNext;
    /**
     * Holds the last value given to setData, null included; it is protected so subclasses can read
     * it.
     */
    @Nullable
    protected SatoshiVerifyData mData;

    protected FragmentSatoshiDepositNewBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        imgBack = root.findViewById(R.id.imgBack);
        tvTitle = root.findViewById(R.id.tvTitle);
        imgSatoshiTestGuide = root.findViewById(R.id.imgSatoshiTestGuide);
        tvNetwork = root.findViewById(R.id.tvNetwork);
        tvToAddress = root.findViewById(R.id.tvToAddress);
        txtToAddressCopy = root.findViewById(R.id.txtToAddressCopy);
        txtSendAmountTitle = root.findViewById(R.id.txtSendAmountTitle);
        tvSendAmount = root.findViewById(R.id.tvSendAmount);
        txtSendAmountCopy = root.findViewById(R.id.txtSendAmountCopy);
        clDestinationTag = root.findViewById(R.id.clDestinationTag);
        txtDestinationTag = root.findViewById(R.id.txtDestinationTag);
        tvDestinationTagValue = root.findViewById(R.id.tvDestinationTagValue);
        txtDestinationTagCopy = root.findViewById(R.id.txtDestinationTagCopy);
        txtChangeCurrency = root.findViewById(R.id.txtChangeCurrency);
        // Each lookup returns null if the layout lacks the id; the fields are final and never
        // change afterwards.
        btnNext = root.findViewById(R.id.btnNext);
    }

    @Nullable
    public SatoshiVerifyData getData() {
        return mData;
    }

    /** Shows what to send: the amount of the coin, the exchange's address, the network and the tag. */
    public void setData(@Nullable SatoshiVerifyData data) {
        mData = data;
        // Null is stored, but the views keep whatever the previous data wrote.
        if (data == null) return;
        tvTitle.setText(data.getSubtitle());
        tvNetwork.setText(data.network());
        tvToAddress.setText(data.address());
        // An amount "0.5" with asset "ETH" shows "0.5 ETH"; a null amount clears the text even
        // when an asset is known.
        tvSendAmount.setText(data.amount() == null ? null : data.amount() + " " + data.asset());
        txtDestinationTag.setText(data.tagLabel());
        tvDestinationTagValue.setText(data.destinationTag());
        // GONE rather than INVISIBLE, so the switch takes no space when the currency cannot
        // change.
        txtChangeCurrency.setVisibility(data.getCanSwitchCurrency() ? View.VISIBLE : View.GONE);
    }
}
