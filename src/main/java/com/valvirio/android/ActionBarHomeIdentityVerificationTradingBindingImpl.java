/*
 * Binds the trading module's identity-verification action bar. mapBindings fills a four-slot array
 * using that module's view ids, and the private constructor casts slots 1 to 3 into the toolbar,
 * back button and title. Like the other bindings here, it has no variables and observes nothing,
 * so setVariable rejects every id and executeBindings does nothing.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of action_bar_home_identity_verification_trading (trading module): the toolbar with back and its title. */
public class ActionBarHomeIdentityVerificationTradingBindingImpl extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids come from the trading module's R, so these entries match only views in that
        // module's layout.
        sViewsWithIds.put(com.valvirio.trading.R.id.toolbar, 1);
        sViewsWithIds.put(com.valvirio.trading.R.id.backButton, 2);
        sViewsWithIds.put(com.valvirio.trading.R.id.title, 3);
    }

    @NonNull
    public final android.view.View toolbar;
    @NonNull
    public final android.widget.ImageView backButton;
    @NonNull
    public final android.widget.TextView title;

    public ActionBarHomeIdentityVerificationTradingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, because the highest slot used is 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActionBarHomeIdentityVerificationTradingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The toolbar is typed as a plain View, so callers get no Toolbar methods from this field.
        this.toolbar = (android.view.View) bindings[1];
        this.backButton = (android.widget.ImageView) bindings[2];
        this.title = (android.widget.TextView) bindings[3];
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, since nothing is bound from variables.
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
