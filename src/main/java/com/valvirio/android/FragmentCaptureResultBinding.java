/*
 * Declares the close area, picture, two text actions and submit button of fragment_capture_result,
 * and finds each one on the root with findViewById. The class is abstract. Its subclass
 * FragmentCaptureResultBindingImpl supplies the binding hooks, tags the root and schedules the
 * rebind.
 */
package com.valvirio.android;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_capture_result: the views that the code looks up or binds. */
public abstract class FragmentCaptureResultBinding extends ViewDataBinding {

    @NonNull public final android.widget.FrameLayout flClose;
    @NonNull public final android.widget.ImageView imgPicture;
    @NonNull public final android.widget.TextView txtTakeAnother;
    @NonNull public final android.widget.TextView txtSelectPhoto;
    @NonNull public final android.widget.Button btnSubmitPicture;

    protected FragmentCaptureResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each lookup yields null if the root has no view with that id, even though the fields are
        // marked @NonNull.
        this.flClose = root.findViewById(com.valvirio.R.id.flClose);
        this.imgPicture = root.findViewById(com.valvirio.R.id.imgPicture);
        this.txtTakeAnother = root.findViewById(com.valvirio.R.id.txtTakeAnother);
        this.txtSelectPhoto = root.findViewById(com.valvirio.R.id.txtSelectPhoto);
        this.btnSubmitPicture = root.findViewById(com.valvirio.R.id.btnSubmitPicture);
    }

}
