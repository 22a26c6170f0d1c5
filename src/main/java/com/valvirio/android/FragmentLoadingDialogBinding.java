/*
 * Finds the dialog's Lottie animation view by id, once, when the binding is built on an inflated
 * root, and tags the root with this binding. The dialog code drives the animation through the
 * field, because no variable or observable is bound and the binding pass does nothing.
 */
package com.valvirio.android;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_loading_dialog: the views that the code looks up or binds. */
public class FragmentLoadingDialogBinding extends ViewDataBinding {

    @NonNull public final com.airbnb.lottie.LottieAnimationView loadingAnimation;

    public FragmentLoadingDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // findViewById returns null when the id is not in root's view tree.
        this.loadingAnimation = root.findViewById(com.valvirio.R.id.loadingAnimation);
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
