/*
 * Binds the card-selector dialog's list and add-card button, which callers fill and listen on; the
 * class itself holds no variables or observed fields. The public constructor scans the view tree
 * against a two-entry id table. The private one then copies slots 1 and 2 into typed fields, tags
 * the root and schedules an empty pass.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of dialog_credit_card_selector: the saved cards and the add-card button. */
public class DialogCreditCardSelectorBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null, because no included layouts are mapped.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.R.id.rvCards, 1);
        sViewsWithIds.put(com.valvirio.R.id.btnAddCard, 2);
    }

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvCards;
    @NonNull
    public final android.widget.Button btnAddCard;

    public DialogCreditCardSelectorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: slot 0, which is never read, plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DialogCreditCardSelectorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // A view of another class under this id throws ClassCastException here.
        this.rvCards = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.btnAddCard = (android.widget.Button) bindings[2];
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
