/*
 * Holds the warning dialog's six views, looked up once by id from the root, and shows a
 * WarningMessage.Action's title and message in the two text views. setAction stores the action and
 * calls invalidateAll, which flags the binding and requests a rebind. executeBindings clears the
 * flag and copies the texts. OK, cancel, the checkbox and the learn-more text are exposed here,
 * but the binding never writes to them. setVariable and onFieldChange refuse everything by
 * returning false.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_warning_message_dialog: the warning (its title and message) with OK, cancel, don't-show-again and learn-more. */
public class FragmentWarningMessageDialogBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvMessage;
    @NonNull
    public final android.widget.Button btnOK;
    @NonNull
    public final android.widget.Button btnCancel;
    @NonNull
    public final android.widget.CheckBox checkbox;
    @NonNull
    public final android.widget.TextView learnMore;
    @Nullable
    private WarningMessage.Action mAction;
    /**
     * Starts true so a fresh binding reports pending work until its first executeBindings pass
     * clears it.
     */
    private boolean mDirty = true;

    public FragmentWarningMessageDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.tvTitle = root.findViewById(com.valvirio.R.id.tvTitle);
        this.tvMessage = root.findViewById(com.valvirio.R.id.tvMessage);
        this.btnOK = root.findViewById(com.valvirio.R.id.btnOK);
        this.btnCancel = root.findViewById(com.valvirio.R.id.btnCancel);
        this.checkbox = root.findViewById(com.valvirio.R.id.checkbox);
        this.learnMore = root.findViewById(com.valvirio.R.id.learnMore);
        setRootTag(root);
        invalidateAll();
    }

    public void setAction(@Nullable WarningMessage.Action action) {
        mAction = action;
        invalidateAll();
    }

    @Nullable
    public WarningMessage.Action getAction() {
        return mAction;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        // requestRebind only schedules the work, so several setAction calls in a row may end in a
        // single executeBindings that shows the last action.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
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
        synchronized (this) {
            mDirty = false;
        }
        WarningMessage.Action action = mAction;
        // With no action both text views get null, which a TextView shows as empty. Clearing the
        // action therefore blanks the dialog instead of leaving the old warning on screen.
        tvTitle.setText(action != null ? action.getTitle() : null);
        tvMessage.setText(action != null ? action.getMessage() : null);
    }
}
