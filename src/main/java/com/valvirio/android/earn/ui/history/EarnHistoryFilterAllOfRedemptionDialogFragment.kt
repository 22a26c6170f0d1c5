/*
 * A full-screen dialog that edits a working copy of the earn-history filters (time, asset and
 * redemption type) and writes it to the shared view model only when Apply is pressed. The working
 * copy comes from the "earn_history_filter_temp" argument, or else from the view model's current
 * filter values. Child selection dialogs get the copy in a bundle and send an edited copy back as
 * a navigation result under the same key. Filter options from filterResult supply fallback labels
 * and defaults for Reset and Apply. Apply then posts "earn_history_filter_selected" and pops back.
 */
package com.valvirio.android.earn.ui.history

import android.content.Context
import android.widget.TextView
import androidx.core.os.bundleOf
import com.valvirio.R as appR
import com.valvirio.android.AppInitializer
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.EarnFilter
import com.valvirio.android.EarnFilterModel
import com.valvirio.android.EarnFilterResult
import com.valvirio.android.EarnHistoryFilterBinding
import com.valvirio.android.EarnHistoryViewModel
import com.valvirio.android.FilterOption
import com.valvirio.android.data.remote.response.earn.FilterType
import com.valvirio.android.onClick
import com.valvirio.earn.R
import org.koin.androidx.navigation.koinNavGraphViewModel

class EarnHistoryFilterAllOfRedemptionDialogFragment :
    BaseDialogFragment<EarnHistoryFilterBinding>() {

    override val dialogTitleResourceId: Int
        get() = appR.string.address_book_filters
    override val layoutResourceId: Int
        get() = R.layout.fragment_earn_history_filter_all_of_redemption_dialog

    /**
     * Scoped to earn_history_graph, so every destination in that navigation graph shares this view
     * model and its filter values.
     */
    private val viewModel: EarnHistoryViewModel by koinNavGraphViewModel(appR.id.earn_history_graph)
    private var filterModel: EarnFilterModel? = null
    /**
     * Redemption types from the latest filter model. They are the fallback for the status label
     * and for Apply when no type was picked.
     */
    private val redemptionOptions by lazy {
        ArrayList<FilterOption>()
    }
    private var tempFilter: EarnFilter? = null

    override val enableFullScreen: Boolean
        get() = true
    override val enableDrag2Close: Boolean
        get() = false

    override fun onViewBindingCreated() {
        // A copy passed in the arguments wins over the view model's values, so unsaved choices
        // survive when the dialog is rebuilt.
        tempFilter = arguments?.getParcelable("earn_history_filter_temp")
        if (tempFilter == null) {
            tempFilter = viewModel.run {
                EarnFilter(time = timeFilter.value, asset = assetFilter.value, redemptionType = redemptionFilter.value)
            }
        }
        updateFilterLabels()
        handleEvents()
    }

    override fun setupViewModel() {
        viewModel.filterResult.observe(this) {
            onFilterResult(it)
        }

        // A child dialog returns its edited copy here. It replaces the working copy but leaves the
        // view model unchanged.
        getNavigationResult<EarnFilter>("earn_history_filter_temp") {
            tempFilter = it
            updateFilterLabels()
        }
    }

    private fun onFilterResult(result: EarnFilterResult) {
        // A result without a filter model is ignored, so the earlier options and labels stay.
        result.filterModel?.let { fm ->
            filterModel = fm
            redemptionOptions.clear()
            redemptionOptions.addAll(fm.redemptionTypes ?: emptyList())
            updateFilterLabels()
        }
    }

    private fun updateFilterLabels() = with(binding) {
        tempFilter?.let {
            txtSelectTime.setText(
                it.time ?: getString(appR.string.general_text_all_time),
                TextView.BufferType.NORMAL
            )

            // Until options load, the asset label falls back to the first model asset and then to
            // an empty string.
            txtSelectAsset.setText(
                it.asset?.displayName ?: filterModel?.assets?.firstOrNull()?.name ?: "",
                TextView.BufferType.NORMAL
            )

            txtSelectStatus.setText(it.redemptionType?.name ?: redemptionOptions.firstOrNull()?.name ?: "")
        }
    }

    fun handleEvents() = with(binding) {
        txtSelectAsset.onClick {
            navigateToFilter(FilterType.ASSET)
        }

        txtSelectStatus.onClick {
            navigateToFilter(FilterType.REDEMPTION_TYPE)
        }

        txtSelectTime.onClick {
            navigateToFilter(FilterType.TIME)
        }

        btnReset.onClick {
            // Clearing the arguments stops a later view rebuild from restoring the pre-reset copy.
            arguments?.clear()
            // Reset leaves time null, so the label shows all time. Asset and type become the first
            // options, or null if no model has arrived yet.
            tempFilter = EarnFilter(
                time = null,
                asset = filterModel?.assets?.firstOrNull(),
                redemptionType = filterModel?.redemptionTypes?.firstOrNull()
            )
            updateFilterLabels()
        }

        btnApply.onClick {
            tempFilter?.let {
                viewModel.timeFilter.value = it.time
                viewModel.assetFilter.value = it.asset
                // A null redemption type is stored as the first loaded option instead.
                viewModel.redemptionFilter.value = it.redemptionType ?: redemptionOptions.firstOrNull()
            }
            setNavigationResult("earn_history_filter_selected", false)
            popBackStack()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppInitializer.initialize()
    }

    private fun navigateToFilter(filterType: FilterType) {
        // Any type other than ASSET or REDEMPTION_TYPE, including TIME, opens the time dialog.
        val child = when (filterType) {
            FilterType.ASSET -> appR.id.action_earnHistoryFilterAllOfRedemptionDialogFragment_to_earnHistoryFilterSelectAssetDialogFragment
            FilterType.REDEMPTION_TYPE -> appR.id.action_earnHistoryFilterAllOfRedemptionDialogFragment_to_earnHistoryFilterRedemptionTypeDialogFragment
            else -> appR.id.action_earnHistoryFilterAllOfRedemptionDialogFragment_to_earnHistoryFilterSelectTimeDialogFragment
        }

        // The child starts from the current unsaved selections, not from the view model's values.
        navigateTo(
            child,
            bundleOf(
                "earn_history_filter_temp" to tempFilter
            )
        )
    }
}
