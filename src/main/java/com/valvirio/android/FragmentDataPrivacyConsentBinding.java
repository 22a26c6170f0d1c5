/*
 * Keeps typed references to a back icon, two switches for email and phone, and a description text,
 * each found by id once in the constructor. Nothing is observed or bound, so listeners and checked
 * states must be set by the code that holds this binding.
 */
package com.valvirio.android;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_data_privacy_consent: the views that the code looks up or binds. */
public class FragmentDataPrivacyConsentBinding extends ViewDataBinding {

    @NonNull public final android.widget.ImageView ivBack;
    @NonNull public final androidx.appcompat.widget.SwitchCompat switchEmail;
    @NonNull public final androidx.appcompat.widget.SwitchCompat switchPhone;
    @NonNull public final android.widget.TextView tvDescription3;

    /**
     * Fields are assigned before invalidateAll, so they are in place for any rebind it schedules.
     * The count 0 means no observed fields.
     */
    public FragmentDataPrivacyConsentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.ivBack = root.findViewById(com.valvirio.R.id.ivBack);
        this.switchEmail = root.findViewById(com.valvirio.R.id.switchEmail);
        this.switchPhone = root.findViewById(com.valvirio.R.id.switchPhone);
        this.tvDescription3 = root.findViewById(com.valvirio.R.id.tvDescription3);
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
        // Returns false for every id, so no layout variable can be set through the generic path.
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
