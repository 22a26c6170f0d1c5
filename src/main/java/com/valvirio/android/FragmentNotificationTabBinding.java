/*
 * Finds the notification screen's two buttons, tab layout, pager and error view by id under the
 * root. It also holds a NotificationViewModel set by the caller. setViewModel stores the model and
 * schedules a rebind, but executeBindings writes nothing and hasPendingBindings stays false. The
 * model can only be read back through getViewModel.
 */
package com.valvirio.android;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_notification_tab: the views that the code looks up or binds, and its variables. */
public class FragmentNotificationTabBinding extends ViewDataBinding {

    @NonNull public final android.widget.Button btnBack;
    @NonNull public final android.widget.Button btnAction;
    @NonNull public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull public final androidx.viewpager2.widget.ViewPager2 viewPager;
    @NonNull public final com.valvirio.android.mvvm.view.custom.ErrorGeneralView errorView;
    @Nullable protected com.valvirio.android.NotificationViewModel mViewModel;

    public FragmentNotificationTabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With 0 observable local fields, onFieldChange has no field to react to.
        super(bindingComponent, root, 0);
        this.btnBack = root.findViewById(com.valvirio.R.id.btnBack);
        this.btnAction = root.findViewById(com.valvirio.R.id.btnAction);
        this.tabLayout = root.findViewById(com.valvirio.R.id.tabLayout);
        this.viewPager = root.findViewById(com.valvirio.R.id.viewPager);
        this.errorView = root.findViewById(com.valvirio.R.id.errorView);
        setRootTag(root);
        // Schedules an initial rebind; it has nothing to run.
        invalidateAll();
    }

    public void setViewModel(@Nullable com.valvirio.android.NotificationViewModel viewModel) {
        this.mViewModel = viewModel;
        // Schedules a rebind after replacing the model, including when the model is null.
        requestRebind();
    }

    @Nullable public com.valvirio.android.NotificationViewModel getViewModel() {
        return mViewModel;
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
        // Rejects every variable id, so the model must be passed through setViewModel.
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
