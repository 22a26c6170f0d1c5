/*
 * Collects the card image, the card number text and the selection radio button of a card selector
 * row in one walk of the inflated tree. It exposes them as fields for the caller to fill. The
 * binding holds no variables and no dirty state, so its rebind pass writes nothing.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of item_credit_card_selector: a saved card's picture, last digits and whether it is picked. */
public class ItemCreditCardSelectorBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers match the casts in the private constructor: ivCardImage 1, tvCardNumber 2,
        // rbSelected 3. mapBindings is given 4 slots so that index 3 fits.
        sViewsWithIds.put(com.valvirio.R.id.ivCardImage, 1);
        sViewsWithIds.put(com.valvirio.R.id.tvCardNumber, 2);
        sViewsWithIds.put(com.valvirio.R.id.rbSelected, 3);
    }

    @NonNull
    public final android.widget.ImageView ivCardImage;
    @NonNull
    public final android.widget.TextView tvCardNumber;
    @NonNull
    public final android.widget.RadioButton rbSelected;

    public ItemCreditCardSelectorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast throws ClassCastException if the layout puts a view of another type under that id.
     */
    private ItemCreditCardSelectorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivCardImage = (android.widget.ImageView) bindings[1];
        this.tvCardNumber = (android.widget.TextView) bindings[2];
        this.rbSelected = (android.widget.RadioButton) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    /**
     * Always false, so code that waits for pending bindings never sees this row as waiting.
     */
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
