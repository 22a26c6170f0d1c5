/*
 * Holds the card-input view of the add-card layout and a view model reference. The view is found
 * by id once, in the constructor. Setting the view model only stores it and schedules a rebind,
 * and since executeBindings is empty, that rebind changes no view.
 */
package com.valvirio.android;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_credit_card_add: the views that the code looks up or binds, and its variables. */
public class FragmentCreditCardAddBinding extends ViewDataBinding {

    @NonNull public final com.valvirio.android.mvvm.view.dialog.checkout.InputCardView inputCardView;
    @Nullable protected com.valvirio.android.CreditCardAddViewModel mViewModel;

    /**
     * Passes 0 as the count of observed local fields, so nothing this binding holds is watched for
     * changes.
     */
    public FragmentCreditCardAddBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.inputCardView = root.findViewById(com.valvirio.R.id.inputCardView);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The generic setVariable refuses every id, so this typed setter is the only way to store the
     * view model.
     */
    public void setViewModel(@Nullable com.valvirio.android.CreditCardAddViewModel viewModel) {
        this.mViewModel = viewModel;
        requestRebind();
    }

    @Nullable public com.valvirio.android.CreditCardAddViewModel getViewModel() {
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
