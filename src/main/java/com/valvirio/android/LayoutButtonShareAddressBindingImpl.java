/*
 * Holds the share-address button's container, icon and label, found once by the trading module's
 * ids, for code that sets them itself. The binding takes no variables, observes no fields, and its
 * executeBindings sets nothing.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout_button_share_address (trading module): the share-address button, its icon and label. */
public class LayoutButtonShareAddressBindingImpl extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 follow the put order, and slot 0 is the root, which is why mapBindings is
        // given 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.trading.R.id.rlReceiveShareAddress, 1);
        sViewsWithIds.put(com.valvirio.trading.R.id.icShare, 2);
        sViewsWithIds.put(com.valvirio.trading.R.id.btnShareAddressLabel, 3);
    }

    @NonNull
    public final android.view.View rlReceiveShareAddress;
    @NonNull
    public final android.widget.ImageView icShare;
    @NonNull
    public final android.widget.TextView btnShareAddressLabel;

    public LayoutButtonShareAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * The fields are declared in this class, so they are assigned here after super. The public
     * constructor delegates here, so this is the one path that sets the final fields.
     */
    private LayoutButtonShareAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // rlReceiveShareAddress is typed as a plain View, so a view of any kind with that id casts
        // without error.
        this.rlReceiveShareAddress = (android.view.View) bindings[1];
        this.icShare = (android.widget.ImageView) bindings[2];
        this.btnShareAddressLabel = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // False tells data binding that nothing waits to be bound, since this binding has no value
        // that changes.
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
