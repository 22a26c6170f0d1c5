/*
 * Looks up nine views of the address details layout with findViewById, once, in the constructor,
 * and keeps them in public final fields. TradingBinding receives the component and root before any
 * lookup runs. Nothing is bound to the views, so callers fill them in. inflate goes through
 * DataBindingUtil, and the call site casts its result to this abstract type.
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

/** Views of fragment_receive_address_details (one receiving address). */
public abstract class FragmentReceiveAddressDetailsBinding extends TradingBinding {
    /**
     * Each field is null if the layout lacks its id, because findViewById returns null in that
     * case. Nothing here checks for null, so callers must.
     */
    public final android.widget.ImageView btBack;
    public final android.widget.ImageView qrCode;
    public final com.valvirio.android.trading.ui.receive.custom_view.QrCodeSavingTemplateView qrCodeSavingTemplate;
    public final com.valvirio.android.trading.ui.receive.custom_view.ReceiveAddressDetailsView receiveAddressView;
    public final com.valvirio.android.trading.ui.receive.custom_view.ReceiveAnnouncementsView receiveAnnouncementsView;
    public final com.valvirio.android.trading.ui.receive.custom_view.ReceiveNoticeView receiveNoticeView;
    public final com.valvirio.android.trading.ui.receive.custom_view.SignaHubView receiveSignaHubView;
    public final android.widget.TextView btEdit;
    public final android.widget.TextView tvAddressName;

    /**
     * Lookups search the whole tree under the given root, so subclasses must pass the inflated
     * layout's root view.
     */
    protected FragmentReceiveAddressDetailsBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        btBack = root.findViewById(R.id.btBack);
        qrCode = root.findViewById(R.id.qrCode);
        qrCodeSavingTemplate = root.findViewById(R.id.qrCodeSavingTemplate);
        receiveAddressView = root.findViewById(R.id.receiveAddressView);
        receiveAnnouncementsView = root.findViewById(R.id.receiveAnnouncementsView);
        receiveNoticeView = root.findViewById(R.id.receiveNoticeView);
        receiveSignaHubView = root.findViewById(R.id.receiveSignaHubView);
        // Fields are assigned in declaration order apart from btEdit and tvAddressName. Order does
        // not matter, since each lookup is independent.
        btEdit = root.findViewById(R.id.btEdit);
        tvAddressName = root.findViewById(R.id.tvAddressName);
    }

    @NonNull
    public static FragmentReceiveAddressDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // R is the trading module's, so the layout id comes from that package, not the account
        // one.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_receive_address_details, root, attachToRoot);
    }
}
