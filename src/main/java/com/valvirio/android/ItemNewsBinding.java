/*
 * Binds a news row's title text, info text and image, each found by id at construction. It
 * reserves one local field slot, and any change reported for it requests a rebind, whose
 * executeBindings step is empty.
 */
package com.valvirio.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of item_news: an article's title, time and source, and picture. */
public class ItemNewsBinding extends ViewDataBinding {

    @NonNull public final TextView title;
    @NonNull public final TextView info;
    @NonNull public final ImageView image;

    public ItemNewsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field makes the base class reserve a single observable slot, which
        // onFieldChange handles.
        super(bindingComponent, root, 1);
        this.title = root.findViewById(com.valvirio.R.id.title);
        this.info = root.findViewById(com.valvirio.R.id.info);
        this.image = root.findViewById(com.valvirio.R.id.image);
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
        // Requests a rebind and returns true, which also tells the base class that the change
        // needs a rebind. The slot, the object and the field id are not inspected.
        requestRebind();
        return true;
    }

    @Override
    protected void executeBindings() {
    }
}
