/*
 * Holds the fingerprint screen's six views as final fields set once by the protected constructor.
 * Being abstract, the class leaves finding and binding the views to a subclass, which passes them
 * in already found along with its own local field count.
 */
package com.valvirio.android;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of activity_fingerprint: the fingerprint screen: set up or unlock with biometrics. */
public abstract class FragmentFingerprintBinding extends ViewDataBinding {
    @NonNull
    public final TextView txtCancel;
    @NonNull
    public final TextView txtTitle;
    @NonNull
    public final ImageView imgStartFingerPrint;
    @NonNull
    public final TextView txtMessage;
    @NonNull
    public final Button btnSetNow;
    @NonNull
    public final TextView bottomText;

    protected FragmentFingerprintBinding(Object bindingComponent, View root, int localFieldCount,
            TextView txtCancel,
            TextView txtTitle,
            ImageView imgStartFingerPrint,
            TextView txtMessage,
            Button btnSetNow,
            TextView bottomText) {
        // The count goes straight to ViewDataBinding, which sizes its slots for watched fields
        // from it.
        super(bindingComponent, root, localFieldCount);
        this.txtCancel = txtCancel;
        this.txtTitle = txtTitle;
        this.imgStartFingerPrint = imgStartFingerPrint;
        this.txtMessage = txtMessage;
        this.btnSetNow = btnSetNow;
        this.bottomText = bottomText;
    }
}
