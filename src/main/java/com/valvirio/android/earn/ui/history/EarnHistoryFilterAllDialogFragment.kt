/*
 * Lets the user stage an earn-history filter (time range and asset) and commit it in one step. The
 * dialog seeds a working copy from its arguments or from the shared nav-graph view model. It
 * refreshes its labels whenever filter data loads or a picker dialog returns an edited copy. Reset
 * and the pickers change only the working copy; Apply writes it into the view model and pops the
 * dialog.
 */
package com.valvirio.android.earn.ui.history

import android.content.Context
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import com.valvirio.R as appR
import com.valvirio.android.AppInitializer
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.EarnFilter
import com.valvirio.android.EarnFilterModel
import com.valvirio.android.EarnHistoryViewModel
import com.valvirio.android.FilterOption
import com.valvirio.android.FragmentFilterAllDialogBinding
import com.valvirio.android.ListUtils
import com.valvirio.android.onClick
import com.valvirio.android.data.remote.response.earn.FilterType
import com.valvirio.earn.R
import org.koin.androidx.navigation.koinNavGraphViewModel

class EarnHistoryFilterAllDialogFragment :
    BaseDialogFragment<FragmentFilterAllDialogBinding>() {

    override val dialogTitleResourceId: Int = appR.string.address_book_filters

    override val enableFullScreen: Boolean = true

    override val enableDrag2Close: Boolean = false

    /**
     * Scoped to the earn_history_graph back-stack entry, so its state outlives this dialog and is
     * shared with destinations using that same scope.
     */
    private val viewModel: EarnHistoryViewModel by koinNavGraphViewModel(appR.id.earn_history_graph)

    @LayoutRes
    override val layoutResourceId: Int = R.layout.fragment_earn_history_filter_all_dialog

    /**
     * Working copy of the filter; edits reach the view model only on Apply.
     */
    var tempFilter: EarnFilter? = null
    var filterData: EarnFilterModel? = null
    /**
     * Refilled from each filter result and forwarded to pickers in openFilterType.
     */
    private val transactionTypes by lazy { arrayListOf<FilterOption>() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppInitializer.initialize()
    }

    override fun onViewBindingCreated() {
        // A filter stored in arguments wins over view-model values, so a staged but unapplied
        // filter survives view recreation.
        tempFilter =
            arguments?.getParcelable<EarnFilter>("earn_history_filter_temp") ?: EarnFilter(
                timeRange = viewModel.selectedTimeRange.value,
                asset = viewModel.selectedAsset.value
            )

        updateFilterLabels()
        handleEvents()
    }

    override fun setupViewModel() {
        viewModel.filterResult.observe(this) { result ->
            result.data?.let { data ->
                filterData = data
                transactionTypes.clear()
                transactionTypes.addAll(data.transactionTypes)
                updateFilterLabels()
            }
        }
        // A picker hands back its edited copy under the same key it received, replacing the
        // working copy.
        getNavigationResult<EarnFilter>("earn_history_filter_temp") {
            tempFilter = it
            updateFilterLabels()
        }
    }

    private fun updateFilterLabels() = binding.run {
        tempFilter?.let { filter ->
            val timeRange = filter.timeRange ?: getString(appR.string.general_text_all_time)
            txtSelectTime.setText(timeRange, TextView.BufferType.NORMAL)

            // Without a chosen asset, the label shows the first loaded asset, or empty text before
            // data arrives, while the filter's asset itself stays null.
            txtSelectAsset.setText(
                filter.asset?.displayName ?: filterData?.assets?.let { ListUtils.firstOrNull(it) }?.name ?: "",
                TextView.BufferType.NORMAL
            )
        }
    }

    fun handleEvents() {
        with(binding) {
            txtSelectAsset.onClick { openFilterType(FilterType.ASSET) }

            txtSelectTime.onClick {
                openFilterType(FilterType.TIME)
            }

            btnReset.onClick {
                // Without this, a rebuilt view would restore the stored filter and undo the reset.
                arguments?.clear()
                // Reset chooses the first asset, or null if no data has loaded.
                tempFilter = EarnFilter(
                    timeRange = null,
                    asset = filterData?.assets?.let { ListUtils.firstOrNull(it) }
                )
                updateFilterLabels()
            }

            btnApply.onClick {
                tempFilter?.let {
                    viewModel.selectedTimeRange.value = it.timeRange
                    viewModel.selectedAsset.value = it.asset
                }
                setNavigationResult("earn_history_filter_selected", false)
                popBackStack()
            }
        }
    }

    private fun openFilterType(type: FilterType) {
        // TIME and any other unlisted type fall through to the select-time action.
        val id = when (type) {
            FilterType.TRANSACTION_TYPE -> appR.id.action_earnHistoryFilterAllDialogFragment_to_earnHistoryFilterTypeDialogFragment
            FilterType.ASSET -> appR.id.action_earnHistoryFilterAllDialogFragment_to_earnHistoryFilterSelectAssetDialogFragment
            else -> appR.id.action_earnHistoryFilterAllDialogFragment_to_earnHistoryFilterSelectTimeDialogFragment
        }

        val args = bundleOf(
            "earn_history_filter_temp" to tempFilter,
            "earn_history_filter_transaction_types" to transactionTypes
        )
        navigateTo(id, args)
    }
}
