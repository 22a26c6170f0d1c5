/*
 * Finds the three dialog views by id in the root view at construction. It then tags the root and
 * requests a rebind as other bindings do, although nothing is bound: no variable is accepted and
 * executeBindings does nothing. The fragment wires its own listeners to the three fields.
 */
package com.valvirio.android;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_select_picture_dialog: the views that the code looks up or binds. */
public class FragmentSelectPictureDialogBinding extends ViewDataBinding {

    @NonNull public final android.widget.TextView txtSelectPhoto;
    @NonNull public final android.widget.TextView txtTakePhoto;
    @NonNull public final android.widget.RelativeLayout rlCancel;

    public FragmentSelectPictureDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // These fields are marked @NonNull but come from findViewById, which returns null when an
        // id is not present under the root.
        this.txtSelectPhoto = root.findViewById(com.valvirio.R.id.txtSelectPhoto);
        this.txtTakePhoto = root.findViewById(com.valvirio.R.id.txtTakePhoto);
        this.rlCancel = root.findViewById(com.valvirio.R.id.rlCancel);
        // setRootTag stores this binding on the root view, which is what
        // DataBindingUtil.getBinding(root) reads back.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // All variable ids are refused.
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
