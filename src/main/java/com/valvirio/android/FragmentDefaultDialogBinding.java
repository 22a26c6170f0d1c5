/*
 * Finds a title, a content text, an OK button and a cancel button by id in the constructor, and
 * binds nothing further. Texts and click handling are set by the code holding the binding, and
 * each rebind runs an empty executeBindings.
 */
package com.valvirio.android;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_default_dialog: the views that the code looks up or binds. */
public class FragmentDefaultDialogBinding extends ViewDataBinding {

    @NonNull public final android.widget.TextView tvTitle;
    @NonNull public final android.widget.TextView tvContent;
    @NonNull public final android.widget.Button btnOk;
    @NonNull public final android.widget.Button btnCancel;

    /**
     * Every lookup runs before setRootTag and invalidateAll, so the fields are set before the root
     * is tagged.
     */
    public FragmentDefaultDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.tvTitle = root.findViewById(com.valvirio.R.id.tvTitle);
        this.tvContent = root.findViewById(com.valvirio.R.id.tvContent);
        this.btnOk = root.findViewById(com.valvirio.R.id.btnOk);
        this.btnCancel = root.findViewById(com.valvirio.R.id.btnCancel);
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a change to an observed field would schedule no rebind; with a
        // field count of 0, none is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
