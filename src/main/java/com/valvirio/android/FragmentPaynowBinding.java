/*
 * Exposes the PayNow deposit screen: the QR image, the account name, UEN and deposit-code texts
 * with their copy buttons, a warning, navigation, save and complete controls, and a QR template
 * view. A subclass finds the views and passes them to the constructor in a fixed order. Callers
 * get an instance through inflate, where DataBindingUtil picks the implementation registered for
 * the layout.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** A PayNow deposit: the QR code, UEN and deposit code to pay with. */
public abstract class FragmentPaynowBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ibBack;
    @NonNull
    public final android.widget.ImageView ibHelp;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.ImageView ivQR;
    @NonNull
    public final android.widget.TextView tvAccountName;
    @NonNull
    public final android.widget.TextView tvUen;
    @NonNull
    public final android.widget.Button btnCopyUEN;
    @NonNull
    public final android.widget.TextView tvDepositCode;
    @NonNull
    public final android.widget.Button btnCopyDepositCode;
    @NonNull
    public final android.widget.TextView tvWarning;
    @NonNull
    public final android.widget.Button btnSaveAsImage;
    @NonNull
    public final android.widget.Button btnComplete;
    @NonNull
    public final com.valvirio.android.wallet.ui.deposit.paynow.QrCodePaynowSavingTemplateView qrCodeSavingTemplate;

    /**
     * The arguments arrive in slot order. FragmentPaynowBindingImpl passes bindings[1] to ibBack
     * and so on up to bindings[13] for qrCodeSavingTemplate, so reordering either side would
     * assign views to the wrong fields.
     */
    protected FragmentPaynowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ibBack
        , android.widget.ImageView ibHelp
        , android.widget.TextView tvTitle
        , android.widget.ImageView ivQR
        , android.widget.TextView tvAccountName
        , android.widget.TextView tvUen
        , android.widget.Button btnCopyUEN
        , android.widget.TextView tvDepositCode
        , android.widget.Button btnCopyDepositCode
        , android.widget.TextView tvWarning
        , android.widget.Button btnSaveAsImage
        , android.widget.Button btnComplete
        , com.valvirio.android.wallet.ui.deposit.paynow.QrCodePaynowSavingTemplateView qrCodeSavingTemplate) {
        // The implementation passes 0 for _localFieldCount, the number of observable fields the
        // base class tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.ibBack = ibBack;
        this.ibHelp = ibHelp;
        this.tvTitle = tvTitle;
        this.ivQR = ivQR;
        this.tvAccountName = tvAccountName;
        this.tvUen = tvUen;
        this.btnCopyUEN = btnCopyUEN;
        this.tvDepositCode = tvDepositCode;
        this.btnCopyDepositCode = btnCopyDepositCode;
        this.tvWarning = tvWarning;
        this.btnSaveAsImage = btnSaveAsImage;
        this.btnComplete = btnComplete;
        this.qrCodeSavingTemplate = qrCodeSavingTemplate;
    }

    @NonNull
    public static FragmentPaynowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Loads the layout from the wallet module's resources, and the returned binding is typed
        // as this abstract class.
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.fragment_paynow, root, attachToRoot);
    }
}
