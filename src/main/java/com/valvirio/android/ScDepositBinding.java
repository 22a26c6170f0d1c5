/*
 * Holds the views of the stable-coin deposit layout, activity_usd_deposit, so a screen can reach
 * each one as a field instead of looking it up. inflate builds the view tree through
 * DataBindingUtil and returns it as this binding. The constructor receives each view, plus the
 * bindings of two included layouts, and keeps each in a final field. The class sets no text, image
 * or visibility itself: its fields only hold references for whoever holds the binding.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding of activity_usd_deposit: a stable coin's deposit address with its QR code, networks, notices and least amount. */
public abstract class ScDepositBinding extends ViewDataBinding {
    @NonNull
    public final ActionBarHomeIdentityVerificationBinding actionBarMain;
    @NonNull
    public final android.widget.LinearLayout warningPanel;
    @NonNull
    public final android.widget.ImageView coinAvatar;
    @NonNull
    public final android.widget.ImageView cryptoLogo;
    @NonNull
    public final android.widget.TextView coinAccount;
    @NonNull
    public final android.widget.TextView min;
    @NonNull
    public final android.view.View rlImgQr;
    @NonNull
    public final android.widget.ViewFlipper progressBarAddress;
    @NonNull
    public final android.widget.ImageView depositQrCode;
    @NonNull
    public final android.view.View viewLine;
    @NonNull
    public final android.view.View rlAddressPanel;
    @NonNull
    public final android.widget.TextView depositAddress;
    @NonNull
    public final android.widget.TextView copyAddressTv;
    @NonNull
    public final android.widget.LinearLayout llSupportedNetworkMain;
    @NonNull
    public final android.widget.TextView cryptoNetworkText;
    @NonNull
    public final android.widget.TextView txtDepositLess;
    @NonNull
    public final android.view.View rlPolicy;
    @NonNull
    public final android.widget.TextView agreingDisclaimer;
    @NonNull
    public final android.widget.Button addNewAddressButton;
    @NonNull
    public final LayoutButtonShareAddressBindingImpl shareAddressBtn;

    /**
     * Every view arrives already resolved from the inflated tree and the class does no lookup of
     * its own; being abstract, only a subclass can call this.
     */
    protected ScDepositBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionBarHomeIdentityVerificationBinding actionBarMain
        , android.widget.LinearLayout warningPanel
        , android.widget.ImageView coinAvatar
        , android.widget.ImageView cryptoLogo
        , android.widget.TextView coinAccount
        , android.widget.TextView min
        , android.view.View rlImgQr
        , android.widget.ViewFlipper progressBarAddress
        , android.widget.ImageView depositQrCode
        , android.view.View viewLine
        , android.view.View rlAddressPanel
        , android.widget.TextView depositAddress
        , android.widget.TextView copyAddressTv
        , android.widget.LinearLayout llSupportedNetworkMain
        , android.widget.TextView cryptoNetworkText
        , android.widget.TextView txtDepositLess
        , android.view.View rlPolicy
        , android.widget.TextView agreingDisclaimer
        , android.widget.Button addNewAddressButton
        , LayoutButtonShareAddressBindingImpl shareAddressBtn) {
        // _localFieldCount is the number of observable values the base class tracks for this
        // binding; it is passed on unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBarMain = actionBarMain;
        this.warningPanel = warningPanel;
        this.coinAvatar = coinAvatar;
        this.cryptoLogo = cryptoLogo;
        this.coinAccount = coinAccount;
        this.min = min;
        this.rlImgQr = rlImgQr;
        this.progressBarAddress = progressBarAddress;
        this.depositQrCode = depositQrCode;
        this.viewLine = viewLine;
        this.rlAddressPanel = rlAddressPanel;
        this.depositAddress = depositAddress;
        this.copyAddressTv = copyAddressTv;
        this.llSupportedNetworkMain = llSupportedNetworkMain;
        this.cryptoNetworkText = cryptoNetworkText;
        this.txtDepositLess = txtDepositLess;
        this.rlPolicy = rlPolicy;
        this.agreingDisclaimer = agreingDisclaimer;
        this.addNewAddressButton = addNewAddressButton;
        this.shareAddressBtn = shareAddressBtn;
    }

    @NonNull
    public static ScDepositBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate takes its generic return type from this method's, so the result
        // comes back as ScDepositBinding; with attachToRoot true the new tree is also added to
        // root.
        return DataBindingUtil.inflate(inflater, com.valvirio.trading.R.layout.activity_usd_deposit, root, attachToRoot);
    }
}
