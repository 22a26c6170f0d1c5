/*
 * Finds an info text and a submit-picture button by id in the constructor, and binds nothing more.
 * Filling the text and handling the button fall to the holder of this binding.
 */
package com.valvirio.android;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_disable_two_factor_by_picture_dialog: the views that the code looks up or binds. */
public class FragmentDisableTwoFactorByPictureDialogBinding extends ViewDataBinding {

    @NonNull public final android.widget.TextView txtInfo;
    @NonNull public final android.widget.Button btnSubmitPicture;

    public FragmentDisableTwoFactorByPictureDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 0 passed to the base class means this binding observes no fields.
        super(bindingComponent, root, 0);
        this.txtInfo = root.findViewById(com.valvirio.R.id.txtInfo);
        this.btnSubmitPicture = root.findViewById(com.valvirio.R.id.btnSubmitPicture);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, as executeBindings is empty and nothing is ever queued.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Rejects every variable id, so nothing can be bound through the generic setter.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
