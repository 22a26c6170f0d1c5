/*
 * Binds a bottom-sheet frame: a back button, a title, a container for the sheet's content and a
 * loading view. The private constructor copies four scanned slots into fields. It also points
 * title at the same TextView as tvTitle, so text set through either name shows in one place.
 * Beyond that the class holds no variables or observed fields, and each binding pass does nothing.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of dialog_base_tool_bar_binding: a bottom sheet with a back button and a title above its screens. */
public class DialogBaseToolBarBindingBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Four ids map to slots 1 to 4; title has no slot of its own.
        sViewsWithIds.put(com.valvirio.R.id.btnBack, 1);
        sViewsWithIds.put(com.valvirio.R.id.tvTitle, 2);
        sViewsWithIds.put(com.valvirio.R.id.flContainer, 3);
        sViewsWithIds.put(com.valvirio.R.id.loading, 4);
    }
    @NonNull
    public final android.widget.ImageView btnBack;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.FrameLayout flContainer;
    /** The title, under the name the travel-rule sheets set it by. */
    @NonNull
    public final android.widget.TextView title;
    /** Shown while a sheet's screen loads. */
    @NonNull
    public final android.view.View loading;

    public DialogBaseToolBarBindingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: slot 0 plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private DialogBaseToolBarBindingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnBack = (android.widget.ImageView) bindings[1];
        this.tvTitle = (android.widget.TextView) bindings[2];
        this.flContainer = (android.widget.FrameLayout) bindings[3];
        // Assigned from the field, not from the array, so it relies on tvTitle having been set on
        // the line above.
        this.title = this.tvTitle;
        this.loading = (android.view.View) bindings[4];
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
