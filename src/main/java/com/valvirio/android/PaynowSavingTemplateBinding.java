/*
 * Binding for the PayNow saving template layout. It holds the QR image view and, for the entity
 * name, the UEN and the deposit code, a label and a value text view each. A caller gets an
 * instance through inflate, where DataBindingUtil inflates the layout and supplies the concrete
 * binding object.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The PayNow image the user saves: QR code, entity, UEN and deposit code. */
public abstract class PaynowSavingTemplateBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivQr;
    @NonNull
    public final android.widget.TextView tvEntityNameLabel;
    @NonNull
    public final android.widget.TextView tvEntityName;
    @NonNull
    public final android.widget.TextView tvUenLabel;
    @NonNull
    public final android.widget.TextView tvUen;
    @NonNull
    public final android.widget.TextView tvDepositCodeLabel;
    @NonNull
    public final android.widget.TextView tvDepositCode;

    /**
     * The views arrive already found in the inflated layout and are stored once in final fields.
     */
    protected PaynowSavingTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivQr
        , android.widget.TextView tvEntityNameLabel
        , android.widget.TextView tvEntityName
        , android.widget.TextView tvUenLabel
        , android.widget.TextView tvUen
        , android.widget.TextView tvDepositCodeLabel
        , android.widget.TextView tvDepositCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivQr = ivQr;
        this.tvEntityNameLabel = tvEntityNameLabel;
        this.tvEntityName = tvEntityName;
        this.tvUenLabel = tvUenLabel;
        this.tvUen = tvUen;
        this.tvDepositCodeLabel = tvDepositCodeLabel;
        this.tvDepositCode = tvDepositCode;
    }

    @NonNull
    public static PaynowSavingTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout id comes from the wallet module's R, not com.valvirio.R. When attachToRoot is
        // true the inflated view is added to root, and root may be null only when it is false.
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.view_qr_code_paynow_saving_template, root, attachToRoot);
    }
}
