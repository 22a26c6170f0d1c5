/*
 * Binds action_bar_trade: mapBindings fills a three-slot array from the id table, and the private
 * constructor casts slots 1 and 2 into the back button and title. It then clears the tag on slot 0
 * and tags the root with this binding. There are no variables or observed fields, so every
 * override reports nothing to do.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of action_bar_trade: the back button and the title of a sheet's action bar. */
public class ActionBarTradeBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.R.id.imgBack, 1);
        sViewsWithIds.put(com.valvirio.R.id.title, 2);
    }

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final TextView title;

    public ActionBarTradeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes null for includes, and three slots hold the two views in slots 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActionBarTradeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.imgBack = (ImageView) bindings[1];
        this.title = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since no state exists that could be pending.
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
