/*
 * Abstract binding for the Xfers connect prompt. It holds one LinearLayout, which a subclass finds
 * and passes in, and inflate creates whatever binding the library maps to that layout.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The prompt to connect an Xfers account. */
public abstract class ViewRequestDepositToXfersConnectBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout rlDepositConnectXfers;

    protected ViewRequestDepositToXfersConnectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout rlDepositConnectXfers) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlDepositConnectXfers = rlDepositConnectXfers;
    }

    @NonNull
    public static ViewRequestDepositToXfersConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The abstract return type lets callers reach rlDepositConnectXfers without knowing the
        // concrete subclass. A null root with attachToRoot false just inflates a detached view.
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.view_request_deposit_to_xfers_connect, root, attachToRoot);
    }
}
