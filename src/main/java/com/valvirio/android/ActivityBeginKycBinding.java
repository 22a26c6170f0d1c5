/*
 * Binds activity_begin_kyc with plain findViewById instead of a slot table. The constructor looks
 * up the start button, its label and the why link under the root, then tags the root and requests
 * an empty first pass. No variables or observed fields exist, so the overrides all report nothing
 * to do.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of activity_begin_kyc: the start (or continue) button and the link to why KYC is asked. */
public class ActivityBeginKycBinding extends ViewDataBinding {
    /**
     * Typed as a plain View, so a view of any type with this id fits.
     */
    @NonNull
    public final android.view.View btnStartNow;
    @NonNull
    public final android.widget.TextView txtStartNow;
    @NonNull
    public final android.widget.TextView txtHomeWhy;

    public ActivityBeginKycBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // findViewById returns null when the id is missing from the inflated layout, so these
        // @NonNull fields rely on the layout having all three ids.
        this.btnStartNow = root.findViewById(com.valvirio.R.id.btnStartNow);
        this.txtStartNow = root.findViewById(com.valvirio.R.id.txtStartNow);
        this.txtHomeWhy = root.findViewById(com.valvirio.R.id.txtHomeWhy);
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
        // Returns false for every id, since nothing is bound from variables.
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
