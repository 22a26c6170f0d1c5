/*
 * Keeps the onboarding screen's pager, its tab strip and the next button, each found once by id,
 * for the fragment to wire together itself. The binding declares no variables, observes nothing,
 * and its rebind is empty.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_earn_onboarding: the earn onboarding's pages, their dots and the next button. */
public class FragmentEarnOnboardingBinding extends ViewDataBinding {

    @NonNull public final androidx.viewpager.widget.ViewPager viewPager;
    @NonNull public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull public final android.widget.Button nextButton;

    public FragmentEarnOnboardingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.viewPager = root.findViewById(com.valvirio.R.id.viewPager);
        this.tabLayout = root.findViewById(com.valvirio.R.id.tabLayout);
        this.nextButton = root.findViewById(com.valvirio.R.id.nextButton);
        // The root tag lets the library return this binding for the view later; the rebind
        // requested after it has no bindings to run.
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
        // No variable is accepted for any id.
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
