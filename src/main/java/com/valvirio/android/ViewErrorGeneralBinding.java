/*
 * Holds the views of an error layout as typed fields. A static table maps three view ids to slots,
 * and the public constructor has mapBindings fill an array by that table. The private constructor
 * then copies those slots into final fields, tags the root and requests a first pass. No variables
 * or fields are bound, so the rebind cycle has nothing to do here.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of view_error_general: the error state of a screen, with a retry button. */
public class ViewErrorGeneralBinding extends ViewDataBinding {

    /**
     * mapBindings puts each listed view at its slot, so slot 1 is tvErrorMsg, slot 2 is btTryAgain
     * and slot 3 is tvErrorMsgTryAgain. The array size of 4 passed to mapBindings must stay above
     * the largest slot, 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.R.id.tvErrorMsg, 1);
        sViewsWithIds.put(com.valvirio.R.id.btTryAgain, 2);
        sViewsWithIds.put(com.valvirio.R.id.tvErrorMsgTryAgain, 3);
    }
    @NonNull
    public final TextView tvErrorMsg;
    @NonNull
    public final Button btTryAgain;
    @NonNull
    public final TextView tvErrorMsgTryAgain;

    public ViewErrorGeneralBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ViewErrorGeneralBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast throws ClassCastException if the view under that id in the layout is of
        // another type, such as a plain View in place of the Button.
        this.tvErrorMsg = (TextView) bindings[1];
        this.btTryAgain = (Button) bindings[2];
        this.tvErrorMsgTryAgain = (TextView) bindings[3];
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
