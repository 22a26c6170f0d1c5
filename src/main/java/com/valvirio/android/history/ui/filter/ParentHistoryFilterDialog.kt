/*
 * Bottom-sheet dialog that runs the history filter flow. It reads the opening page, the current
 * filter chain and the available filter set from its arguments, loads them into
 * HistoryFilterViewModel, then pushes a child screen for the requested filter. Each picker gets a
 * callback that changes one field of the chain in the view model and then calls applyFilters.
 * applyFilters passes the chain to the shared HistoryViewModel for the trading or wallet page and
 * pops one screen.
 */
package com.valvirio.android.history.ui.filter

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.valvirio.R
import com.valvirio.android.AnalyticsTracker3
import com.valvirio.android.BaseBottomSheetDialog
import com.valvirio.android.CryptoCurrency
import com.valvirio.android.CurrencyPickerDialog
import com.valvirio.android.DialogViewHolder
import com.valvirio.android.FilterOption
import com.valvirio.android.FilterSet
import com.valvirio.android.HistoryFilterViewModel
import com.valvirio.android.HistoryItem
import com.valvirio.android.HistoryViewModel
import com.valvirio.android.MultiSelectFilterDialog
import com.valvirio.android.PairFilterFragment
import com.valvirio.android.TimeRange
import com.valvirio.android.TimeRangePickerDialog
import com.valvirio.android.TradingHistoryFilterFragment
import com.valvirio.android.WalletHistoryFilterFragment
import com.valvirio.android.mvvm.common.enums.HistoryPage
import com.valvirio.android.mvvm.common.enums.TransactionHistoryFilter
import com.valvirio.android.onClick
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ParentHistoryFilterDialog : BaseBottomSheetDialog() {

    /**
     * Returned through enableFullScreen to the base dialog, and starts out false.
     */
    private var fullScreen = false

    override val enableFullScreen: Boolean
        get() = fullScreen

    // Shared with the hosting activity
    private val historyViewModelLazy = sharedViewModel<HistoryViewModel>()

    /**
     * Scoped to this dialog, unlike historyViewModel, so the draft chain and filter set last only
     * as long as the dialog does.
     */
    private val filterViewModelLazy = viewModel<HistoryFilterViewModel>()
    private val filterViewModel get() = filterViewModelLazy.value
    val historyViewModel get() = historyViewModelLazy.value

    /**
     * Used when the arguments carry no HistoryPage, because initViews keeps this value in that
     * case.
     */
    private var historyPage = HistoryPage.TRADING

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker3.track()
    }

    /**
     * Dragging is turned off. Reaching the expanded state notifies behaviorHandler, and reaching
     * the half-expanded or hidden state closes the whole dialog.
     */
    override fun BottomSheetBehavior<View>.initBehavior() {
        isDraggable = false
        addBottomSheetCallback(object: BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        behaviorHandler.onExpanded()
                    }
                    BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        // dismissAllowingStateLoss lets the dismissal go through even after the
                        // fragment's state has been saved.
                        dismissAllowingStateLoss()
                    }
                }
            }
            override fun onSlide(bottomSheet: View, slideOffset: Float) { }
        })
    }

    override fun DialogViewHolder.initViews() {
        // The as? casts turn a missing or wrong-typed argument into a fallback: historyPage keeps
        // its default, and a null filter type reaches the else branch of showFilterDetail.
        historyPage = arguments?.getSerializable(KEY_OPEN_FROM) as? HistoryPage ?: historyPage
        val filterChain = arguments?.getParcelable<HistoryItem>(KEY_FILTER_CHAIN)
        val filterSet = arguments?.getParcelable<FilterSet>(KEY_FILTER_SET)
        // This must run before showFilterDetail, which reads filterChain and filterSet from the
        // view model to fill the pickers.
        filterViewModel.initialize(filterChain, filterSet)
        showFilterDetail(arguments?.getSerializable(KEY_FILTER_TYPE) as? TransactionHistoryFilter)
        btnBack.run {
            onClick {
                popBackStack()
            }
        }
    }

    /**
     * Pops a child screen while more than one is stacked, and otherwise defers to the base class.
     * For example, with the filter list and a picker stacked, back returns to the list.
     */
    override fun popBackStack() {
        if (childFragmentManager.backStackEntryCount > 1) {
            childFragmentManager.popBackStack()
        } else {
            super.popBackStack()
        }
    }

    /**
     * Each filter type opens its own picker. Null, or any value not listed, opens the filter list
     * that matches historyPage.
     */
    fun showFilterDetail(target: TransactionHistoryFilter?) = when (target) {
        TransactionHistoryFilter.TIME -> {
            // Starts from the chain's current time range. The elvis branch runs only when the
            // chain or its timeRange is null, because showTimeRangePicker returns Unit. It then
            // starts from TimeRange.defaultRange() and uses the same callback.
            filterViewModel.filterChain.value?.timeRange?.run {
                showTimeRangePicker(this) {
                    filterViewModel.updateFilterChain { filterChain -> filterChain.withTimeRange(it) }
                    applyFilters()
                }
            } ?: showTimeRangePicker(TimeRange.defaultRange()) {
                filterViewModel.updateFilterChain { filterChain -> filterChain.withTimeRange(it) }
                applyFilters()
            }
        }
        TransactionHistoryFilter.TYPE -> {
            // Options come from the filter set and the preselection from the chain. A missing list
            // on either side becomes empty, so the picker still opens.
            showMultiSelect(
                getString(R.string.history_popup_transaction_type),
                filterViewModel.filterSet.value?.types ?: emptyList(),
                filterViewModel.filterChain.value?.types ?: emptyList()
            ) {
                filterViewModel.updateFilterChain { filterChain -> filterChain.withTypes(it) }
                applyFilters()
            }
        }
        TransactionHistoryFilter.SIDE -> {
            showMultiSelect(
                getString(R.string.history_popup_transaction_type),
                filterViewModel.filterSet.value?.sides ?: emptyList(),
                filterViewModel.filterChain.value?.sides ?: emptyList()
            ) {
                filterViewModel.updateFilterChain { filterChain -> filterChain.withSides(it) }
                applyFilters()
            }
        }
        TransactionHistoryFilter.STATUS -> {
            showMultiSelect(
                getString(R.string.history_popup_transaction_status),
                filterViewModel.filterSet.value?.statuses ?: emptyList(),
                filterViewModel.filterChain.value?.statuses ?: emptyList()
            ) {
                filterViewModel.updateFilterChain { filterChain -> filterChain.withStatuses(it) }
                applyFilters()
            }
        }
        TransactionHistoryFilter.CURRENCY -> {
            // Unlike the multi-select filters, only one currency is selected. It is null when the
            // chain has none.
            showCurrencyPicker(
                filterViewModel.filterSet.value?.currencies ?: emptyList(),
                filterViewModel.filterChain.value?.currency
            ) {
                filterViewModel.updateFilterChain { filterChain -> filterChain.withCurrency(it) }
                applyFilters()
            }
        }
        TransactionHistoryFilter.PAIR -> {
            // Pair filtering opens its own fragment without a callback here, so any change it
            // makes does not go through applyFilters in this method.
            addFragment(PairFilterFragment(), PairFilterFragment::class.simpleName)
        }
        else -> {
            val fragment = if (historyPage == HistoryPage.TRADING) {
                TradingHistoryFilterFragment()
            } else {
                WalletHistoryFilterFragment()
            }
            addFragment(fragment, fragment::class.simpleName)
        }
    }

    fun showCurrencyPicker(
        currencyList: List<CryptoCurrency>,
        selectedCurrency: CryptoCurrency?,
        onItemClick: (CryptoCurrency) -> Unit
    ) {
        addFragment(CurrencyPickerDialog.newInstance(currencyList, selectedCurrency,onItemClick), "javaClass")
    }

    fun showTimeRangePicker(
        selectedTimeRange: TimeRange,
        actionApplyFilter: (TimeRange) -> Unit
    ) {
        addFragment(TimeRangePickerDialog.newInstance(selectedTimeRange, actionApplyFilter), "javaClass")
    }

    fun showMultiSelect(
        title: String,
        filters: List<FilterOption>,
        selectedFilters: List<FilterOption>,
        actionApplyFilter: (List<FilterOption>) -> Unit
    ) {
        addFragment(MultiSelectFilterDialog.newInstance(title, filters, selectedFilters, actionApplyFilter), "javaClass")
    }

    /**
     * Falls back to HistoryItem.empty() when no chain is set. Pages other than TRADING and WALLET
     * send nothing, but popBackStack still runs, so the picker closes in every case.
     */
    fun applyFilters() {
        val filterChain = filterViewModel.filterChain.value ?: HistoryItem.empty()
        when (historyPage) {
            HistoryPage.TRADING -> {
                historyViewModel.applyTradingFilter(filterChain)
            }
            HistoryPage.WALLET -> {
                historyViewModel.applyWalletFilter(filterChain)
            }
            else -> { }
        }
        popBackStack()
    }

    companion object {

        private const val KEY_OPEN_FROM = "KEY_OPEN_FROM"
        private const val KEY_FILTER_CHAIN = "KEY_FILTER_CHAIN"
        private const val KEY_FILTER_SET = "KEY_FILTER_SET"
        private const val KEY_FILTER_TYPE = "KEY_FILTER_TYPE"

        /**
         * Builds the argument bundle that initViews reads. The four keys must match those reads,
         * and passing a null targetDestination opens the page's filter list.
         */
        fun create(
            historyPage: HistoryPage,
            filterChain: HistoryItem?,
            filterSet: FilterSet,
            targetDestination: TransactionHistoryFilter?,
        ) = bundleOf(
            KEY_OPEN_FROM to historyPage,
            KEY_FILTER_CHAIN to filterChain,
            KEY_FILTER_SET to filterSet,
            KEY_FILTER_TYPE to targetDestination
        )
    }
}
