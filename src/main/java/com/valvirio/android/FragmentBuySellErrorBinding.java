/*
 * Exposes the message text and the back button of fragment_buy_sell_error. mapBindings fills a
 * three-slot array from the two ids. The private constructor casts slots 1 and 2 into the fields,
 * tags the root and schedules a first rebind. No data is bound: setVariable rejects every variable
 * and executeBindings writes nothing.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_buy_sell_error: the error of a trade and the button back. */
public class FragmentBuySellErrorBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings receives null for them and resolves only
        // the ids in sViewsWithIds.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.R.id.tvMessage, 1);
        sViewsWithIds.put(com.valvirio.R.id.goBackBtn, 2);
    }

    @NonNull
    public final android.widget.TextView tvMessage;
    @NonNull
    public final android.widget.Button goBackBtn;

    public FragmentBuySellErrorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentBuySellErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvMessage = (android.widget.TextView) bindings[1];
        this.goBackBtn = (android.widget.Button) bindings[2];
        // setRootTag stores this binding on the root view, which is how DataBindingUtil.getBinding
        // finds it again from that view.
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
