/*
 * Binds the consent dialog's five views by calling findViewById directly on the root, then tags
 * the root and schedules a pass. No mapBindings scan, variable or observed field is involved, so
 * the callbacks answer false and executeBindings is empty.
 */
package com.valvirio.android;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of dialog_data_privacy_consent_form: the views that the code looks up or binds. */
public class DialogDataPrivacyConsentFormBinding extends ViewDataBinding {

    @NonNull public final android.widget.ImageView ivCancel;
    @NonNull public final android.widget.TextView tvDescription;
    @NonNull public final android.widget.CheckBox cbEmail;
    @NonNull public final android.widget.CheckBox cbPhone;
    @NonNull public final android.widget.Button btnConfirm;

    public DialogDataPrivacyConsentFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each lookup searches the whole tree under the root. An id missing from the layout leaves
        // the field null despite its annotation, and a view of another class throws
        // ClassCastException.
        this.ivCancel = root.findViewById(com.valvirio.R.id.ivCancel);
        this.tvDescription = root.findViewById(com.valvirio.R.id.tvDescription);
        this.cbEmail = root.findViewById(com.valvirio.R.id.cbEmail);
        this.cbPhone = root.findViewById(com.valvirio.R.id.cbPhone);
        this.btnConfirm = root.findViewById(com.valvirio.R.id.btnConfirm);
        setRootTag(root);
        // Scheduled only after every field is set, so the pass never runs on a half-built binding.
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
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
