/*
 * Holds the two views of the deposit-code reminder dialog, a message text and an OK button, as
 * final fields that a subclass fills once through the protected constructor; the static inflate
 * builds the layout and returns whichever binding the data binding library maps to it.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The reminder to quote the deposit code. */
public abstract class DialogDepositCodeWarningBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.Button btnOk;

    protected DialogDepositCodeWarningBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvContent
        , android.widget.Button btnOk) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
        this.btnOk = btnOk;
    }

    @NonNull
    public static DialogDepositCodeWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout id comes from the wallet module's resources; with attachToRoot false, root
        // only supplies layout params.
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.dialog_deposit_code_warning, root, attachToRoot);
    }
}
