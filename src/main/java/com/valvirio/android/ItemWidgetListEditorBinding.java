/*
 * Wraps a coin row of the widget list editor. The root itself is kept as rlWidgetRow, and the
 * icon, name, price and check views come from the slot array that mapBindings fills using the
 * static id table. Nothing is bound from variables, so callers write to the views directly and
 * hasPendingBindings is always false.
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

/** Binding of item_widget_list_editor: a coin row of the widget list editor (icon, name, price, check mark). */
public class ItemWidgetListEditorBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids start at slot 2. The private constructor reads only slots 2 to 5 and takes the row
        // from root, so slots 0 and 1 are not read.
        sViewsWithIds.put(com.valvirio.R.id.coinIcon, 2);
        sViewsWithIds.put(com.valvirio.R.id.nameText, 3);
        sViewsWithIds.put(com.valvirio.R.id.priceText, 4);
        sViewsWithIds.put(com.valvirio.R.id.checkIcon, 5);
    }
    @NonNull
    public final View rlWidgetRow;
    @NonNull
    public final ImageView coinIcon;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final ImageView checkIcon;

    public ItemWidgetListEditorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 leaves room for the highest slot, 5. The includes table is passed as null, so no
        // included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ItemWidgetListEditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rlWidgetRow = root;
        this.coinIcon = (ImageView) bindings[2];
        this.nameText = (TextView) bindings[3];
        this.priceText = (TextView) bindings[4];
        this.checkIcon = (ImageView) bindings[5];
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
