/*
 * Binds the bank-withdrawal amount screen to a WithdrawBankInputViewModel and nests the retry
 * layout's own binding inside it. The constructor maps 21 view slots, passes slots 0 to 19 to the
 * parent, adopts the retry binding as a child and schedules the first bind. setViewModel, or a
 * change to any of the four watched values, sets mDirty and requests a rebind. The four values are
 * two observable labels plus the bank-account and load-failed LiveData. executeBindings
 * re-registers all four, copies the labels and the account fields, shows or hides the retry block
 * and runs the child binding. Dirtiness is a single flag, so any change redraws everything.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_withdraw_bank_input_amount (the generated implementation of WithdrawBankInputAmountBinding). */
public class FragmentWithdrawBankInputAmountBindingImpl extends WithdrawBankInputAmountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 21 is the size of the slot array that mapBindings fills. Slot 0 is the root, slots 1 to
        // 17 and 19 are the ids below, slot 18 receives the included layout_retry_withdraw
        // binding, and slot 20 is the view that contains that include.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(20, new String[] {"layout_retry_withdraw"}, new int[] {18}, new int[] {com.valvirio.wallet.R.layout.layout_retry_withdraw});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.wallet.R.id.toolbar, 1);
        sViewsWithIds.put(com.valvirio.wallet.R.id.btnBack, 2);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvTitle, 3);
        sViewsWithIds.put(com.valvirio.wallet.R.id.scrollView, 4);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvBankName, 5);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvAccountNumber, 6);
        sViewsWithIds.put(com.valvirio.wallet.R.id.btnChangeBankAccount, 7);
        sViewsWithIds.put(com.valvirio.wallet.R.id.amountLayout, 8);
        sViewsWithIds.put(com.valvirio.wallet.R.id.edtAmount, 9);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvCurrency, 10);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvMinimum, 11);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvBalanceLabel, 12);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvBalance, 13);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tooltipBalance, 14);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvBalanceValue, 15);
        sViewsWithIds.put(com.valvirio.wallet.R.id.percentBar, 16);
        sViewsWithIds.put(com.valvirio.wallet.R.id.btnRemainingLimitDetail, 17);
        sViewsWithIds.put(com.valvirio.wallet.R.id.btnConfirm, 19);
    }

    private boolean mDirty = true;

    public FragmentWithdrawBankInputAmountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns every slot, so the private constructor
        // only casts and never searches.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentWithdrawBankInputAmountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (com.valvirio.android.mvvm.view.custom.CustomPercentBar) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (LayoutRetryWithdrawBinding) bindings[18]
            , (android.widget.Button) bindings[19]);
        // Marks layoutRetry as a child of this binding. The invalidateAll that follows also
        // invalidates layoutRetry, so the field must already be set by then.
        setContainedBinding(this.layoutRetry);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        // Invalidating the child as well keeps a full refresh from leaving the retry layout
        // showing stale content.
        layoutRetry.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirty) {
                return true;
            }
        }
        // Pending work in the retry binding counts as pending here too, so anyone waiting on this
        // binding also waits for the child.
        if (layoutRetry.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only this id is taken as the view model. A non-null value of another type fails the cast
        // with ClassCastException. Any other id returns false, which tells the caller the variable
        // is unknown here.
        if (7929860 == variableId) {
            setViewModel((com.valvirio.android.WithdrawBankInputViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.valvirio.android.WithdrawBankInputViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirty = true;
        }
        // Returns true for every slot and has no per-slot bit, so a change to one label reruns all
        // of executeBindings.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirty = false;
        }
        com.valvirio.android.WithdrawBankInputViewModel viewModel = mViewModel;
        // With no view model nothing is registered or written, and the views keep whatever text
        // and visibility they last had.
        if (viewModel != null) {
            // Registering again on every pass moves the listener when the view model hands back a
            // different object. Slots 0 and 1 are plain observables read with get(), while slots 2
            // and 3 are LiveData read with getValue().
            updateRegistration(0, viewModel.getMinimumLabelText());
            updateRegistration(1, viewModel.getBalanceLabelText());
            updateLiveDataRegistration(2, viewModel.getBankAccount());
            updateLiveDataRegistration(3, viewModel.getLoadFailed());
            tvMinimum.setText(viewModel.getMinimumLabelText().get());
            tvBalanceLabel.setText(viewModel.getBalanceLabelText().get());
            com.valvirio.android.BankAccount account = viewModel.getBankAccount().getValue();
            // A null account clears both bank fields instead of keeping the last account shown.
            tvBankName.setText(account != null ? account.getBankName() : null);
            tvAccountNumber.setText(account != null ? account.getAccountNumber() : null);
            // Only an exact TRUE shows the retry layout. For example, true gives VISIBLE, while
            // false or a LiveData that was never set (null) gives GONE and removes the block from
            // the layout.
            layoutRetry.getRoot().setVisibility(Boolean.TRUE.equals(viewModel.getLoadFailed().getValue()) ? View.VISIBLE : View.GONE);
        }
        // This runs outside the null check, so the retry binding is flushed even when no view
        // model is set.
        executeBindingsOn(layoutRetry);
    }
}
