/*
 * Declares the cancelled-request dialog's binding type. It stores the title, message and OK views
 * that a subclass constructor passes in, and it inflates the layout through DataBindingUtil.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** A request that was cancelled. */
public abstract class DialogRequestCancelledFragmentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvMessage;
    @NonNull
    public final android.widget.Button btnOk;

    /**
     * The views arrive already resolved, so this constructor only stores them. _localFieldCount is
     * forwarded so the library can size its observer table.
     */
    protected DialogRequestCancelledFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvTitle
        , android.widget.TextView tvMessage
        , android.widget.Button btnOk) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
        this.btnOk = btnOk;
    }

    @NonNull
    public static DialogRequestCancelledFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil builds the binding registered for this layout id. The generic return
        // casts it to this type.
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.dialog_request_cancelled_fragment, root, attachToRoot);
    }
}
