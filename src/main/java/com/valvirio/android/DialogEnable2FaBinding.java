/*
 * Holds the four views of the enable-two-factor prompt, a close icon, the message and the cancel
 * and confirm buttons, as final fields. A subclass resolves the views and hands them to the
 * protected constructor in this order, which its argument casts must follow.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The prompt to turn on two-factor authentication before a withdrawal or send. */
public abstract class DialogEnable2FaBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView closeButton;
    @NonNull
    public final android.widget.TextView messageText;
    @NonNull
    public final android.widget.Button cancelButton;
    @NonNull
    public final android.widget.Button confirmButton;

    protected DialogEnable2FaBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView closeButton
        , android.widget.TextView messageText
        , android.widget.Button cancelButton
        , android.widget.Button confirmButton) {
        // The local field count goes straight to the base, which sizes its observer slots from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.messageText = messageText;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }
}
