/*
 * A full-screen dialog lets the user pick one asset for the earn history filter and search the
 * asset list by name or symbol. When it is opened with a temporary filter argument, the choice is
 * written into that filter and sent back as a navigation result. Otherwise the choice goes into
 * the nav-graph-scoped view model's selected asset, and a boolean result is sent. The asset list
 * arrives through filterResult and is cached in assets, and each search query filters that cache.
 */
package com.valvirio.android.earn.ui.history

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.valvirio.R
import com.valvirio.android.AssetAdapter
import com.valvirio.android.AssetListItem
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.EarnFilter
import com.valvirio.android.EarnFilterResult
import com.valvirio.android.EarnHistoryViewModel
import com.valvirio.android.EmptyGeneralViewModel
import com.valvirio.android.FilterOption
import com.valvirio.android.LayoutEarnHistorySelectAssetBinding
import com.valvirio.android.data.remote.response.earn.FilterType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.navigation.koinNavGraphViewModel

class EarnHistoryFilterSelectAssetDialogFragment :
    BaseDialogFragment<LayoutEarnHistorySelectAssetBinding>() {

    /**
     * Working filter: either the one passed in the arguments or one built from the view model's
     * currently selected asset.
     */
    private var filter: EarnFilter? = null
    /**
     * Picks which result path selectAsset uses.
     */
    private var fromTempFilter = false
    private val filterViewModel: EarnHistoryViewModel by koinNavGraphViewModel(R.id.earn_history_graph)
    private val assetViewModel: EmptyGeneralViewModel by viewModels()

    private val adapter: AssetAdapter by lazy { AssetAdapter() }
    /**
     * Unfiltered cache of every option from the last filter result, so each search starts from the
     * full list rather than from the adapter's current rows.
     */
    private val assets: ArrayList<FilterOption> by lazy { arrayListOf() }

    override val layoutResourceId get() = com.valvirio.earn.R.layout.layout_earn_history_select_asset

    override val enableDrag2Close: Boolean
        get() = false

    override val enableFullScreen: Boolean
        get() = true

    override val dialogTitleResourceId get() = R.string.history_popup_asset

    override fun onCloseClickEvent() {
        this.popBackStack()
    }

    override fun onTouchOutSide() {
        this.popBackStack()
    }

    override fun onViewBindingCreated() {
        filter = arguments?.getParcelable("earn_history_filter_temp")
        // This must be set before the fallback below replaces a null filter, or it would always be
        // true.
        fromTempFilter = filter != null

        if (filter == null) {
            filter = EarnFilter(asset = filterViewModel.selectedAsset().value)
        }

        binding.apply {
            setSelectedSymbol(filter?.asset?.symbol.orEmpty())
            assetList.setHasFixedSize(true)
            assetList.adapter = adapter

            val asset = filter?.asset ?: filterViewModel.selectedAsset().value
            adapter.setSelected(asset)
            adapter.addOnActionAdapterListener { item, _, _ ->
                if (item is AssetListItem.Asset) {
                    // Only asset rows that have a non-null option react to a tap, so the Empty
                    // placeholder row does nothing.
                    item.option?.apply { selectAsset(this) }
                }
            }
        }
    }

    override fun setupViewModel() {
        binding.setViewModel(assetViewModel)
        filterViewModel.filterResult().observe(this) {
            onFilterResult(it)
        }
        assetViewModel.searchQuery().observe(this) { query ->
            onSearchQuery(query)
        }
    }

    private fun onFilterResult(result: EarnFilterResult) {
        // A result with a null model leaves the cached list and the adapter unchanged.
        result.model?.also { filter ->
            this.assets.clear()
            this.assets.addAll(filter.assets)
            assetViewModel.isEmptyList().value = this.assets.isEmpty()
            this.adapter.setItems(this.assets.toItems())
        }
    }

    private fun onSearchQuery(query: String?) {
        lifecycleScope.launch {
            // Debounce the search input
            delay(500)
            // For example, a query of "  BTC " becomes "btc", and a null query becomes empty.
            val text = (query ?: "").trim().lowercase()
            if (text.isEmpty()) {
                assetViewModel.isEmptyList().value = assets.isEmpty()
                adapter.setItems(assets.toItems())
            } else {
                val filter = mutableListOf<FilterOption>()
                assets.forEach { asset ->
                    val symbol = asset.symbol
                    val name = asset.name
                    // Options with a null symbol are dropped whenever a search text is present,
                    // but they still appear when the query is empty.
                    if (symbol != null) {
                        if (name.orEmpty().lowercase().contains(text) ||
                            symbol.lowercase().contains(text)) {
                            filter.add(asset)
                        }
                    }
                }
                assetViewModel.isEmptyList().value = filter.isEmpty()
                adapter.setItems(filter.toItems())
            }
        }
    }

    /**
     * A null or empty list becomes a single Empty row, so the adapter always has at least one
     * item.
     */
    private fun List<FilterOption>?.toItems(): List<AssetListItem> =
        if (this == null || this.isEmpty()) {
            listOf(AssetListItem.Empty(""))
        } else {
            this.map { AssetListItem.Asset(it) }
        }

    private fun selectAsset(asset: FilterOption) {
        if (fromTempFilter) {
            filter?.asset = asset
            // Choosing a new asset resets the type selection to ALL in the temporary filter.
            filter?.selectedType = FilterType.ALL
            setNavigationResult("earn_history_filter_temp", filter)
        } else {
            filterViewModel.selectedAsset().value = asset
            setNavigationResult("earn_history_filter_selected", true)
        }
        // The dialog closes after either result path.
        popBackStack()
    }
}
