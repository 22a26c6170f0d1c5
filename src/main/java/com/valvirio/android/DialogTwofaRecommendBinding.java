/*
 * Holds the close icon and the two buttons of the two-factor recommendation dialog, found once by
 * id in the constructor, so callers attach their own listeners. The binding has no variables, and
 * all rebind hooks do nothing.
 */
package com.valvirio.android;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of dialog_twofa_recommend: the views that the code looks up or binds. */
public class DialogTwofaRecommendBinding extends ViewDataBinding {

    @NonNull public final android.widget.ImageView ivClose;
    @NonNull public final android.widget.Button btnPositive;
    @NonNull public final android.widget.Button btnNegative;

    public DialogTwofaRecommendBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // findViewById searches the whole tree under root and returns null for an absent id, so
        // each of the three ids must exist in the inflated layout.
        this.ivClose = root.findViewById(com.valvirio.R.id.ivClose);
        this.btnPositive = root.findViewById(com.valvirio.R.id.btnPositive);
        this.btnNegative = root.findViewById(com.valvirio.R.id.btnNegative);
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
