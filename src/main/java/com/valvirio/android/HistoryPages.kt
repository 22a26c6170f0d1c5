/*
 * Shows the history as a two-page pager, with one TransactionHistoryFragment per HistoryPage.
 * Every page gets the same HistoryViewModel through Koin's sharedViewModel. Each fragment reads
 * its page from its arguments and observes either the orders or the wallet transactions. On each
 * emission it rebuilds both the filter bar and the list adapter. Row taps and one-shot view-model
 * events lead to the detail screens, and filter taps open ParentHistoryFilterDialog with the
 * page's current filter and offered values.
 */
package com.valvirio.android

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvirio.android.AppNavigator.navigateSafe
import com.valvirio.android.history.ui.filter.ParentHistoryFilterDialog
import com.valvirio.android.history.ui.trading.TradingDetailsFragment
import com.valvirio.android.mvvm.common.enums.TransactionHistoryFilter
import com.valvirio.android.mvvm.common.enums.HistoryPage
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/** The history's pages, in [HistoryPage]'s order: the trading history, then the wallet history. */
class HistoryPagerAdapter(private val context: Context, fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * The page count follows the enum's entries, and getItem and getPageTitle index the same
     * array, so a pager position always equals the enum ordinal: 0 is TRADING and 1 is WALLET.
     */
    override fun getCount() = HistoryPage.values().size

    /**
     * FragmentPagerAdapter calls getItem only for positions that have no fragment yet, so the page
     * must travel in the argument bundle to survive recreation.
     */
    override fun getItem(position: Int): Fragment = TransactionHistoryFragment.newInstance(HistoryPage.values()[position])

    override fun getPageTitle(position: Int): CharSequence = context.getString(HistoryPage.values()[position].titleRes)
}

/**
 * One page of the history: the user's orders or wallet transactions. A tap opens the order's
 * details (nav `fragmentTradingDetails`) or the transaction's (nav `fragmentWalletHistoryDetails`); the bar above
 * the list filters it (ParentHistoryFilterDialog).
 */
class TransactionHistoryFragment : BaseBindingFragment<FragmentTransactionHistoryBinding>() {
    override val layoutResourceId = com.valvirio.history.R.layout.fragment_transaction_history
    override var isPaddingTopStatusBar = false

    private val historyViewModel: HistoryViewModel by sharedViewModel()
    /**
     * Falls back to TRADING when the arguments are missing or hold no HistoryPage, so a fragment
     * built without newInstance shows the trading history.
     */
    private val page: HistoryPage get() = arguments?.getSerializable(KEY_PAGE) as? HistoryPage ?: HistoryPage.TRADING

    override fun onViewBindingCreated() {}

    /**
     * Each fragment registers observers for its own page only, so the trading page alone consumes
     * openOrder events and the wallet page alone consumes openWalletTransaction events.
     */
    override fun setupViewModel() {
        observeBaseViewModel(historyViewModel)
        if (page == HistoryPage.TRADING) {
            // The filter bar is redrawn together with the list because applyTradingFilter stores
            // the new filter and then reloads, so the bar shows the new values once the filtered
            // list arrives.
            historyViewModel.tradingHistories.observe(viewLifecycleOwner) { orders ->
                showFilters()
                show(orders.map { Row(it.title, it.amountText, it.statusText) { openOrder(it) } })
            }
            // The view model fires openOrder from setOrderTransactionId, or after a load that
            // finds an order id waiting to be opened.
            historyViewModel.openOrder.observeEvent(viewLifecycleOwner) { openOrder(it) }
        } else {
            historyViewModel.walletHistories.observe(viewLifecycleOwner) { transactions ->
                showFilters()
                show(transactions.map { history ->
                    Row(history.type.label(), "${history.amount} ${history.currency}", history.status.name.label()) {
                        // A tap does not navigate here: select records the transaction and emits
                        // its id, and the observer below turns that id into navigation.
                        historyViewModel.select(history)
                    }
                })
            }
            // The details screen receives the transaction's id under "KEY_TRANSACTION_ID".
            historyViewModel.openWalletTransaction.observeEvent(viewLifecycleOwner) { id ->
                navigateSafe(com.valvirio.R.id.fragmentWalletHistoryDetails, bundleOf("KEY_TRANSACTION_ID" to id))
            }
        }
    }

    /** The page's filter bar: each filter with its value (a tap opens its picker), and the icon that opens them all. */
    private fun showFilters() {
        val filters = if (page == HistoryPage.TRADING) HistoryPageFilters.TRADING else HistoryPageFilters.WALLET
        // Clears the old filter views first, because this runs on every list emission and would
        // otherwise stack duplicate filters.
        binding.filters.llFilters.removeAllViews()
        filters.forEach { filter ->
            DataBindingUtil.inflate<ViewTransactionFilterBinding>(layoutInflater, com.valvirio.history.R.layout.view_transaction_filter,
                binding.filters.llFilters, true).tvFilter.apply {
                // filterOf returns null until a filter is applied, and that null is passed on to
                // text as it is.
                text = historyViewModel.filterOf(page).text(requireContext(), filter)
                setOnClickListener { openFilter(filter) }
            }
        }
        // A null target opens the dialog without a particular filter picked.
        binding.filters.ivFilter.setOnClickListener { openFilter(null) }
    }

    private fun openFilter(target: TransactionHistoryFilter?) {
        // filterSet falls back to an empty TransactionFilterData while the filter values have not
        // loaded, so the dialog then offers empty choices.
        val args = ParentHistoryFilterDialog.create(page, historyViewModel.filterOf(page), historyViewModel.filterSet(page), target)
        ParentHistoryFilterDialog().apply { arguments = args }.show(childFragmentManager, ParentHistoryFilterDialog::class.java.simpleName)
    }

    private fun openOrder(order: TradingHistory) =
        AppNavigator.navigate(this, com.valvirio.R.id.fragmentTradingDetails, TradingDetailsFragment.buildArguments(order))

    /**
     * Each call builds a new adapter rather than updating the old one, and the empty text shows
     * only when there are no rows.
     */
    private fun show(rows: List<Row>) {
        binding.tvEmpty.isVisible = rows.isEmpty()
        binding.rvHistory.adapter = RowAdapter(rows, page)
    }

    /**
     * A Row carries ready-made texts and a click action, so one adapter serves both orders and
     * wallet transactions.
     */
    private class Row(val title: String, val amount: String, val status: String, val onClick: () -> Unit)

    /**
     * Both item layouts expose tvTitle, tvAmount and tvStatus, so a single Holder type fits either
     * one, and only the layout depends on the page.
     */
    private class RowAdapter(private val rows: List<Row>, private val page: HistoryPage) : RecyclerView.Adapter<RowAdapter.Holder>() {
        class Holder(val title: android.widget.TextView, val amount: android.widget.TextView, val status: android.widget.TextView,
                     root: android.view.View) : RecyclerView.ViewHolder(root)

        override fun getItemCount() = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val inflater = LayoutInflater.from(parent.context)
            return if (page == HistoryPage.TRADING) {
                DataBindingUtil.inflate<ItemTradingHistoryBinding>(inflater, com.valvirio.history.R.layout.item_trading_history, parent, false)
                    .let { Holder(it.tvTitle, it.tvAmount, it.tvStatus, it.root) }
            } else {
                DataBindingUtil.inflate<ItemWalletHistoryBinding>(inflater, com.valvirio.history.R.layout.item_wallet_history, parent, false)
                    .let { Holder(it.tvTitle, it.tvAmount, it.tvStatus, it.root) }
            }
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: Holder, position: Int) {
            val row = rows[position]
            holder.title.text = row.title
            holder.amount.text = row.amount
            holder.status.text = row.status
            holder.itemView.setOnClickListener { row.onClick() }
        }
    }

    companion object {
        private const val KEY_PAGE = "KEY_PAGE"

        /**
         * HistoryPage is an enum, and so Serializable, which lets the page's getSerializable read
         * it back.
         */
        fun newInstance(page: HistoryPage) = TransactionHistoryFragment().apply { arguments = bundleOf(KEY_PAGE to page) }
    }
}

/** FIAT_WITHDRAWAL → "Fiat withdrawal". */
private fun String.label() = lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }

/**
 * Uses the constant's name, so an entry named CRYPTO_DEPOSIT shows as "Crypto deposit".
 */
private fun Enum<*>.label() = name.label()
