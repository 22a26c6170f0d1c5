/*
 * Binds the fixed portfolio screen to its view model. After setViewModel, each rebind registers
 * the view model's summary as an observed field and writes the total balance and the total
 * interest, each followed by its currency, into two texts. Because onFieldChange answers true, any
 * change the summary reports requests another rebind, so the totals follow it. The list, the
 * refresh layout, the empty view, the content group and the skeleton are only looked up, for the
 * fragment to drive.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_earn_portfolio_fixed: the fixed portfolio: its totals (from the view model's summary) and its subscriptions. */
public class FragmentEarnPortfolioFixedBinding extends ViewDataBinding {

    @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull public final android.widget.TextView txtTotalEarnBalanceTitle;
    @NonNull public final android.widget.TextView txtTotalEarnBalance;
    @NonNull public final android.widget.TextView txtTotalInterestEarnedTitle;
    @NonNull public final android.widget.TextView txtTotalInterestEarned;
    @NonNull public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    @NonNull public final com.valvirio.android.mvvm.view.custom.EmptyGeneralView viewEmptyGeneral;
    @NonNull public final android.widget.LinearLayout groupContent;
    @NonNull public final android.view.View fragmentSkeleton;
    @Nullable protected com.valvirio.android.EarnPortfolioFixedViewModel mViewModel;

    public FragmentEarnPortfolioFixedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed slot, used as slot 0 by the summary registration in executeBindings.
        super(bindingComponent, root, 1);
        this.recyclerView = root.findViewById(com.valvirio.R.id.recyclerView);
        this.txtTotalEarnBalanceTitle = root.findViewById(com.valvirio.R.id.txtTotalEarnBalanceTitle);
        this.txtTotalEarnBalance = root.findViewById(com.valvirio.R.id.txtTotalEarnBalance);
        this.txtTotalInterestEarnedTitle = root.findViewById(com.valvirio.R.id.txtTotalInterestEarnedTitle);
        this.txtTotalInterestEarned = root.findViewById(com.valvirio.R.id.txtTotalInterestEarned);
        this.swipeRefresh = root.findViewById(com.valvirio.R.id.swipeRefresh);
        this.viewEmptyGeneral = root.findViewById(com.valvirio.R.id.viewEmptyGeneral);
        this.groupContent = root.findViewById(com.valvirio.R.id.groupContent);
        this.fragmentSkeleton = root.findViewById(com.valvirio.R.id.fragmentSkeleton);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The generic setVariable accepts nothing, so this setter is the way in; the texts update on
     * the next rebind.
     */
    public void setViewModel(@Nullable com.valvirio.android.EarnPortfolioFixedViewModel viewModel) {
        this.mViewModel = viewModel;
        requestRebind();
    }

    @Nullable public com.valvirio.android.EarnPortfolioFixedViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always true, so rebinds processed by the library reach executeBindings.
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true for the single registered field makes every summary change request a
        // rebind.
        return true;
    }

    @Override
    protected void executeBindings() {
        if (mViewModel == null) return;
        // Registration happens before the null check below, so a summary that is still empty gets
        // watched, and a later value triggers the rebind that fills the totals.
        updateRegistration(0, mViewModel.getSummary());
        com.valvirio.android.PortfolioSummary summary = mViewModel.getSummary().get();
        if (summary == null) return;
        // The summary's own currency wins, and the view model's fiat currency applies only when it
        // is null; a summary without a currency under fiat USD therefore shows each total followed
        // by a space and USD.
        String currency = summary.getCurrency() == null ? mViewModel.getFiatCurrency() : summary.getCurrency();
        txtTotalEarnBalance.setText(com.valvirio.android.PriceFormatter.INSTANCE.format(summary.getTotalValue(), currency) + " " + currency);
        txtTotalInterestEarned.setText(com.valvirio.android.PriceFormatter.INSTANCE.format(summary.getTotalInterest(), currency) + " " + currency);
    }
}
