/*
 * Exposes the single button of the USDC/USDT announcement dialog layout. inflate builds the
 * binding from that layout through DataBindingUtil.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The USDC/USDT announcement. */
public abstract class UsdcUsdtAnnouncementBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnCheckItOut;

    protected UsdcUsdtAnnouncementBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnCheckItOut) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCheckItOut = btnCheckItOut;
    }

    @NonNull
    public static UsdcUsdtAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil chooses the concrete binding class for the layout. When attachToRoot is
        // false, root only supplies layout parameters.
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.dialog_usdc_usdt_announcement, root, attachToRoot);
    }
}
