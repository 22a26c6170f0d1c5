/*
 * Shows the earn moves of one transaction type as a list and opens their detail or the type's
 * filter sheet. The type comes in through the arguments that newInstance writes. It picks both the
 * LiveData the list observes and the filter destination. The view model is asked for on the
 * earn_history_graph back-stack entry, so every page and sheet that asks on that entry gets the
 * same instance. Row taps go from the view holder through the adapter's action listener to
 * navigation, carrying the tapped item.
 */
package com.valvirio.android.earn.ui.history

import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.valvirio.R
import com.valvirio.android.AppNavigator
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.DateFormatter
import com.valvirio.android.EarnHistoryViewModel
import com.valvirio.android.FragmentEarnHistoryChildBinding
import androidx.navigation.fragment.NavHostFragment
import com.valvirio.android.PriceFormatter
import com.valvirio.android.ProductDetail
import com.valvirio.android.ViewEarnHistoryItemBinding
import com.valvirio.android.data.remote.response.earn.EarnTransactionType
import com.valvirio.android.mvvm.view.adapter.base.BaseDifferRecyclerAdapter
import com.valvirio.android.mvvm.view.adapter.base.BaseViewHolder
import com.valvirio.android.setVisible
import com.valvirio.android.views.common.BaseItemAction

/**
 * A page of the earn history: the moves of one transaction type; a tap opens the move's detail, and the filter button
 * the filter sheet of the type (subscriptions by status, redemptions by method, interest by coin and period).
 */
class EarnHistoryChildFragment : BaseBindingFragment<FragmentEarnHistoryChildBinding>() {
    override val layoutResourceId get() = com.valvirio.earn.R.layout.fragment_earn_history_child
    override val skipSetupStatusBar get() = true

    /**
     * With no argument the type is the empty string, so the history is asked for "" and
     * filterSheet falls to its else branch.
     */
    private val type by lazy { arguments?.getString(ARG_TYPE).orEmpty() }
    /**
     * A field, not tied to the view, so onViewBindingCreated attaches this same adapter to each
     * new RecyclerView.
     */
    private val adapter = HistoryAdapter()

    // The history's view model, which the history screen made on the earn history graph.
    private val viewModel by lazy {
        // getBackStackEntry throws IllegalArgumentException when earn_history_graph is not on the
        // back stack, so this page only works inside that graph; the lazy lookup waits for the
        // first use.
        ViewModelProvider(NavHostFragment.findNavController(this).getBackStackEntry(R.id.earn_history_graph))[EarnHistoryViewModel::class.java]
    }

    override fun onViewBindingCreated() {
        binding.rvHistory.adapter = adapter
        // Position and action are ignored, so every action a row reports navigates. bundleOf
        // accepts the item only if it is a type a Bundle can hold.
        adapter.addOnActionAdapterListener { item, _, _ ->
            AppNavigator.navigate(this, R.id.earnHistoryDetailFragment, bundleOf("earn_history_item" to item))
        }
        binding.ivFilter.setOnClickListener { AppNavigator.navigate(this, filterSheet()) }
    }

    override fun setupViewModel() {
        // Observing with viewLifecycleOwner drops the observer when the view goes, so a recreated
        // view does not get a second one.
        viewModel.historiesOf(type).observe(viewLifecycleOwner) { items ->
            adapter.submitList(items)
            binding.tvEmpty.setVisible(items.isEmpty())
        }
    }

    /**
     * Example: a type equal to REDEMPTION.symbol opens the redemption sheet; any other symbol, or
     * the empty type, opens the general filter.
     */
    private fun filterSheet() = when (type) {
        EarnTransactionType.SUBSCRIPTION.symbol -> R.id.earnHistoryFilterAllOfEarnDialogFragment
        EarnTransactionType.REDEMPTION.symbol -> R.id.earnHistoryFilterAllOfRedemptionDialogFragment
        else -> R.id.earnHistoryFilterAllDialogFragment
    }

    private class HistoryAdapter : BaseDifferRecyclerAdapter<ProductDetail, BaseItemAction>() {
        override fun onViewHolderLayoutResId(item: ProductDetail): Int = com.valvirio.earn.R.layout.view_earn_history_item

        override fun onViewHolderInitialized(binding: ViewDataBinding): BaseViewHolder<ProductDetail, BaseItemAction> =
            object : BaseViewHolder<ProductDetail, BaseItemAction>(binding) {
                override fun onBinding(data: ProductDetail) {
                    val row = binding as ViewEarnHistoryItemBinding
                    // Falls back to the currency when the move has no subscription portfolio name.
                    row.tvType.text = data.subscription?.portfolio?.name ?: data.currency
                    // A null currency leaves the formatted amount followed by a single space.
                    row.tvAmount.text = "${PriceFormatter.formatThousand(data.amount)} ${data.currency.orEmpty()}"
                    row.tvDate.text = DateFormatter.format(data.createdAt)
                    // Reports the row's item as ON_ITEM_ROW_CLICK; the fragment's listener does
                    // not check which action it gets.
                    row.llHistoryItem.setOnClickListener { onClick(data, BaseItemAction.ON_ITEM_ROW_CLICK) }
                }
            }
    }

    companion object {
        private const val ARG_TYPE = "earn_history_type"

        /**
         * Stores the type under ARG_TYPE, where the lazy type property reads it.
         */
        fun newInstance(type: String) = EarnHistoryChildFragment().apply { arguments = bundleOf(ARG_TYPE to type) }
    }
}
