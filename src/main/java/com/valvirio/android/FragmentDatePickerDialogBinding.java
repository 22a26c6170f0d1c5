/*
 * Finds a date picker and an apply button by id once, in the constructor, and binds nothing to
 * them. Reading the picked date and handling the button are left to the holder of this binding.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_date_picker_dialog: a date picker and its apply button. */
public class FragmentDatePickerDialogBinding extends ViewDataBinding {

    @NonNull public final android.widget.DatePicker datePicker;
    @NonNull public final android.widget.Button btnApply;

    public FragmentDatePickerDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 0 means the base class tracks no observed fields.
        super(bindingComponent, root, 0);
        this.datePicker = root.findViewById(com.valvirio.R.id.datePicker);
        this.btnApply = root.findViewById(com.valvirio.R.id.btnApply);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports no pending work at all times, since executeBindings has nothing to apply.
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
