/*
 * Finds two text buttons and two fragment containers by id in the constructor. It binds and
 * observes nothing, so which fragments fill the containers and what the buttons do are set by the
 * holder of this binding.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_earn: the earn tab host, its portfolio and history buttons, the product tab and the onboarding over it. */
public class FragmentEarnBinding extends ViewDataBinding {

    @NonNull public final android.widget.TextView earnButton;
    @NonNull public final android.widget.TextView earnHistoryButton;
    @NonNull public final androidx.fragment.app.FragmentContainerView fcvEarnTab;
    @NonNull public final androidx.fragment.app.FragmentContainerView fcvEarnOnBoardingContainer;

    /**
     * Each lookup precedes setRootTag and invalidateAll, so the fields are set before the root is
     * tagged and before the scheduled rebind, which does nothing here.
     */
    public FragmentEarnBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.earnButton = root.findViewById(com.valvirio.R.id.earnButton);
        this.earnHistoryButton = root.findViewById(com.valvirio.R.id.earnHistoryButton);
        this.fcvEarnTab = root.findViewById(com.valvirio.R.id.fcvEarnTab);
        this.fcvEarnOnBoardingContainer = root.findViewById(com.valvirio.R.id.fcvEarnOnBoardingContainer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // No pending work is ever reported, since there is nothing to bind.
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
