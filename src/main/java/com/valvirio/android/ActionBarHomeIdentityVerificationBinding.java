/*
 * Binds action_bar_home_identity_verification by tag lookup. The static table maps each view id to
 * a slot. mapBindings walks the layout once and fills a five-slot array, and the private
 * constructor casts slots 1 to 4 into the public view fields. The class has no variables and
 * observes no fields, so a rebind only schedules an executeBindings that does nothing.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of action_bar_home_identity_verification: back, a title with its description line, and the notices button. */
public class ActionBarHomeIdentityVerificationBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are bound separately.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots start at 1 and slot 0 is never read here, so an array of five covers the four
        // views.
        sViewsWithIds.put(com.valvirio.R.id.imgBack, 1);
        sViewsWithIds.put(com.valvirio.R.id.title, 2);
        sViewsWithIds.put(com.valvirio.R.id.etDesc, 3);
        sViewsWithIds.put(com.valvirio.R.id.imgAlertMessages, 4);
    }

    @NonNull
    public final android.widget.ImageView imgBack;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView etDesc;
    @NonNull
    public final android.widget.ImageView imgAlertMessages;

    public ActionBarHomeIdentityVerificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 must exceed the highest slot in sViewsWithIds, or the casts below run out of
        // range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActionBarHomeIdentityVerificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is registered for observation.
        super(bindingComponent, root, 0);
        this.imgBack = (android.widget.ImageView) bindings[1];
        this.title = (android.widget.TextView) bindings[2];
        this.etDesc = (android.widget.TextView) bindings[3];
        this.imgAlertMessages = (android.widget.ImageView) bindings[4];
        // Tags the root so DataBindingUtil.getBinding can find this binding from the view.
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
        // Returns false for every id, telling the caller the variable was not taken.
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
