/*
 * Collects a time, asset and status filter for the earn history in a working copy and writes it to
 * the shared view model only when the user applies it. The copy starts from the fragment arguments
 * or the view model's current filters. Each row opens a selector dialog that receives the copy
 * under "earn_history_filter_temp", and the selector's navigation result replaces the copy. The
 * view model's filter results supply the asset and status lists that reset and apply use as
 * defaults.
 */
package com.valvirio.android.earn.ui.history

import android.content.Context
import android.widget.TextView
import androidx.core.os.bundleOf
import com.valvirio.R
import com.valvirio.android.AppInitializer
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.EarnFilter
import com.valvirio.android.EarnFilterModel
import com.valvirio.android.EarnHistoryViewModel
import com.valvirio.android.FilterOption
import com.valvirio.android.FragmentEarnHistoryFilterAllOfEarnDialogBinding
import com.valvirio.android.data.remote.response.earn.FilterType
import com.valvirio.android.onClick
import com.valvirio.earn.R as EarnR
import org.koin.androidx.navigation.koinNavGraphViewModel

class EarnHistoryFilterAllOfEarnDialogFragment :
    BaseDialogFragment<FragmentEarnHistoryFilterAllOfEarnDialogBinding>() {

    // Shared with the other filter dialogs through the earn history nav graph
    private val viewModel by koinNavGraphViewModel<EarnHistoryViewModel>(R.id.earn_history_graph)

    /**
     * Status options from the latest filter result. Apply uses the first one when the copy has no
     * status.
     */
    private val selectionItems by lazy { arrayListOf<FilterOption>() }
    /**
     * Working copy of the filter, edited here and by the selectors. It is null until the view
     * binding exists.
     */
    private var selectedFilter: EarnFilter? = null
    private var filterData: EarnFilterModel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppInitializer.initialize()
    }

    override val dialogTitleResourceId get(): Int {
        return R.string.address_book_filters
    }

    override val enableFullScreen get() = true

    override val enableDrag2Close get() = false

    override val layoutResourceId get(): Int {
        return EarnR.layout.fragment_earn_history_filter_all_of_earn_dialog
    }

    override fun onViewBindingCreated() {
        // A copy passed in the arguments wins over the view model values. Reset clears the
        // arguments, so a discarded copy is not restored the next time this runs.
        selectedFilter = arguments?.getParcelable("earn_history_filter_temp") ?: EarnFilter(
            time = viewModel.timeFilter.value,
            asset = viewModel.assetFilter.value,
            status = viewModel.statusFilter.value
        )
        updateSummaryViews()
        handleEvents()
    }

    override fun setupViewModel() {
        viewModel.filterResult.observe(this) {
            // Results with no filter model are ignored, so the last lists stay in place.
            it.filterModel?.let {
                filterData = it
                selectionItems.clear()
                selectionItems.addAll(it.status.orEmpty())
                updateSummaryViews()
            }
        }

        getNavigationResult<EarnFilter>("earn_history_filter_temp") {
            selectedFilter = it
            updateSummaryViews()
        }
    }

    private fun updateSummaryViews() {
        // Nothing is shown until a working copy exists.
        val filter = selectedFilter ?: return
        val date = filter.time ?: getString(R.string.general_text_all_time)
        binding.txtSelectTime.setText(date, TextView.BufferType.NORMAL)

        // With no asset chosen, the first asset's id is shown, not its name, or an empty string
        // when no asset list has arrived.
        val assetName = filter.asset?.name ?: filterData?.assets?.firstOrNull()?.id.orEmpty()
        binding.txtSelectAsset.setText(assetName, TextView.BufferType.NORMAL)

        // The status row shows the status id, or stays empty.
        val toName = filter.status?.id ?: ""
        binding.txtSelectStatus.setText(toName)
    }

    private fun openFilterSelector(filterType: FilterType) {
        // Any type other than ASSET or STATUS opens the time selector.
        val action = when (filterType) {
            FilterType.ASSET -> R.id.action_earnHistoryFilterAllOfEarnDialogFragment_to_earnHistoryFilterSelectAssetDialogFragment
            FilterType.STATUS -> R.id.action_earnHistoryFilterAllOfEarnDialogFragment_to_earnHistoryFilterSelectStatusDialogFragment
            else -> R.id.action_earnHistoryFilterAllOfEarnDialogFragment_to_earnHistoryFilterSelectTimeDialogFragment
        }
        val bundle = bundleOf("earn_history_filter_temp" to selectedFilter)
        navigateTo(action, bundle)
    }

    private fun handleEvents() {
        binding.txtSelectAsset.onClick {
            openFilterSelector(FilterType.ASSET)
        }

        binding.txtSelectStatus.onClick {
            openFilterSelector(FilterType.STATUS)
        }

        binding.txtSelectTime.onClick {
            openFilterSelector(FilterType.TIME)
        }

        // Reset
        binding.btnReset.onClick {
            arguments?.clear()
            // Reset means all time plus the first asset and status offered, and each may be null
            // before any filter result arrives.
            selectedFilter = EarnFilter(
                time = null,
                asset = filterData?.assets?.firstOrNull(),
                status = filterData?.status?.firstOrNull()
            )
            updateSummaryViews()
        }

        // Apply
        binding.btnApply.onClick {
            selectedFilter?.let { filter ->
                with(viewModel) {
                    timeFilter.value = filter.time
                    assetFilter.value = filter.asset
                    // A missing status falls back to the first option, which may still be null.
                    statusFilter.value = filter.status ?: selectionItems.firstOrNull()
                }
            }
            // Sends false under "earn_history_filter_selected" before closing.
            setNavigationResult("earn_history_filter_selected", false)
            popBackStack()
        }
    }

}
