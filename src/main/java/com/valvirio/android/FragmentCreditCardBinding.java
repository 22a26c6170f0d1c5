/*
 * Binds the card list screen: it finds its list, add button, empty view and nested retry binding
 * by id, and watches two LiveData values of the view model. setViewModel registers the card list
 * under field id 0 and the error under id 1. A change to either reaches onFieldChange, which asks
 * for a rebind, and executeBindings then reads both current values to choose which of the empty
 * view and the retry layout is visible.
 */
package com.valvirio.android;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_credit_card: the views that the code looks up or binds, and its variables. */
public class FragmentCreditCardBinding extends ViewDataBinding {

    @NonNull public final androidx.recyclerview.widget.RecyclerView rvCards;
    @NonNull public final android.widget.Button btnAdd;
    @NonNull public final com.valvirio.android.mvvm.view.custom.EmptyGeneralView btnConfirm;
    @NonNull public final LayoutRetryBinding layoutRetry;
    @Nullable protected com.valvirio.android.CreditCardViewModel mViewModel;

    public FragmentCreditCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        this.rvCards = root.findViewById(com.valvirio.R.id.rvCards);
        this.btnAdd = root.findViewById(com.valvirio.R.id.btnAdd);
        this.btnConfirm = root.findViewById(com.valvirio.R.id.btnConfirm);
        // The retry layout gets its own binding, built with the same component on the view found
        // by id layoutRetry.
        this.layoutRetry = new LayoutRetryBinding(bindingComponent, root.findViewById(com.valvirio.R.id.layoutRetry));
        setRootTag(root);
        invalidateAll();
    }

    /** The empty state (with its add button) shows while the loaded list has no card, the retry while no list could be loaded. */
    public void setViewModel(@Nullable com.valvirio.android.CreditCardViewModel viewModel) {
        this.mViewModel = viewModel;
        if (viewModel != null) {
            updateLiveDataRegistration(0, viewModel.getCardListLiveData());
            updateLiveDataRegistration(1, viewModel.getErrorLiveData());
        }
        requestRebind();
    }

    @Nullable public com.valvirio.android.CreditCardViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true for every field id tells the base class that each change matters, so each
        // new card list or error value schedules executeBindings.
        return true;
    }

    @Override
    protected void executeBindings() {
        java.util.List<?> cards = mViewModel == null ? null : mViewModel.getCardListLiveData().getValue();
        Object error = mViewModel == null ? null : mViewModel.getErrorLiveData().getValue();
        btnConfirm.setEmptyGeneralType("CREDIT_CARD");
        btnConfirm.setEmptyShowBtn(true);
        btnConfirm.setEmptyBtnText(getRoot().getContext().getString(com.valvirio.R.string.account_cards_btn_add_new));
        // Only a loaded but empty list shows the empty view; a null list or a list with cards
        // hides it. Without a view model both values read as null.
        btnConfirm.setVisibility(cards != null && cards.isEmpty() ? View.VISIBLE : View.GONE);
        // Example: a null list with an error set gives VISIBLE. A null list with no error, or any
        // list at all (even an empty one), gives GONE.
        layoutRetry.getRoot().setVisibility(cards == null && error != null ? View.VISIBLE : View.GONE);
    }
}
