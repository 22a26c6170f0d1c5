/*
 * Holds the icon, title, content text and button of a list's empty state, found in one pass over
 * the inflated tree and then fixed for the binding's life. The static table maps each view id to a
 * slot in the array that mapBindings fills, and the private constructor casts each slot to its
 * view type. The binding itself binds nothing: setVariable rejects every id and executeBindings is
 * empty.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of view_empty_general: the empty state of a list. */
public class ViewEmptyGeneralBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 holds the root, so the four views take slots 1 to 4; btnClick, for example, is
        // read from bindings[4] as a Button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.R.id.ivIcon, 1);
        sViewsWithIds.put(com.valvirio.R.id.tvTitle, 2);
        sViewsWithIds.put(com.valvirio.R.id.tvContent, 3);
        sViewsWithIds.put(com.valvirio.R.id.btnClick, 4);
    }
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final Button btnClick;

    public ViewEmptyGeneralBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size, the root plus the four mapped views; null means no included
        // layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ViewEmptyGeneralBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivIcon = (ImageView) bindings[1];
        this.tvTitle = (TextView) bindings[2];
        this.tvContent = (TextView) bindings[3];
        this.btnClick = (Button) bindings[4];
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
