/*
 * Looks up the title text, the container for the choices and the Apply button by id, once, when
 * the binding is built on an already inflated root. The fragment then fills and wires these views
 * through the fields. The binding takes no variables and its binding pass does nothing.
 */
package com.valvirio.android;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_history_filter_multiple_choice: a list of choices of the history's filter sheet, under its title, with Apply. */
public class FragmentHistoryFilterMultipleChoiceBinding extends ViewDataBinding {
    @NonNull public final TextView tvTitle;
    @NonNull public final LinearLayout llOptions;
    @NonNull public final Button btnApply;

    public FragmentHistoryFilterMultipleChoiceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each lookup searches root and all its descendants, and an id absent from the layout
        // leaves the field null.
        tvTitle = root.findViewById(com.valvirio.R.id.tvTitle);
        llOptions = root.findViewById(com.valvirio.R.id.llOptions);
        btnApply = root.findViewById(com.valvirio.R.id.btnApply);
        // Tags root with this binding so that the binding can later be retrieved from the view.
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
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
