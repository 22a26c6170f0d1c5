/*
 * Looks up the history screen's back button, tab strip and pager and keeps them as final fields.
 * Nothing is bound, so a rebind leaves the views as the fragment set them.
 */
package com.valvirio.android;

import android.view.View;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/** Binding of fragment_history: the back button, and the tabs of the history's pages. */
public class FragmentHistoryBinding extends ViewDataBinding {

    @NonNull public final ImageView ibBack;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final ViewPager viewPager;

    public FragmentHistoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local field slots, as no observable drives these views.
        super(bindingComponent, root, 0);
        this.ibBack = root.findViewById(com.valvirio.R.id.ibBack);
        this.tabLayout = root.findViewById(com.valvirio.R.id.tabLayout);
        this.viewPager = root.findViewById(com.valvirio.R.id.viewPager);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // No work is ever pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No layout variables exist, so each id is refused.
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
