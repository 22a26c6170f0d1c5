package com.valvirio.android

import androidx.lifecycle.MutableLiveData

/**
 * The earn history, shared by its screens (tabs, pages and filter sheets) on the earn history graph:
 * the filter values, the filter and date range chosen, and each tab's moves.
 */
class EarnHistoryViewModel(private val repository: EarnRepository) : BaseApiViewModel() {
    val filterResult = SingleEventLiveData<EarnFilterResult>()
    val selectedType = MutableLiveData<FilterOption>()
    /** The period chosen: a preset's name or "start - end"; null for all time. */
    val dateRange = MutableLiveData<String?>()
    /** The coin, status and redemption method chosen in the filter sheets; null or "all" for all. */
    val assetFilter = MutableLiveData<FilterOption?>()
    val statusFilter = MutableLiveData<FilterOption?>()
    val redemptionFilter = MutableLiveData<FilterOption?>()

    /** The names the filter sheets use for the values above. */
    val selectedTimeRange get() = dateRange
    val timeFilter get() = dateRange
    val selectedTime get() = dateRange
    val selectedAsset get() = assetFilter
    val selectedStatus get() = statusFilter
    val selectedOption get() = redemptionFilter

    fun selectedAsset() = assetFilter

    fun filterResult() = filterResult
    /** The first move shown, for the history's guide. */
    val productDetail = SingleEventLiveData<ProductDetail>()
    /** Each tab's moves, by transaction type. */
    val histories = HashMap<String, MutableLiveData<List<ProductDetail>>>()
    private var filter = EarnHistoryFilter()
    private var fromDate = ""
    private var toDate = ""

    fun fetch() {
        executeAPI { repository.getHistoryFilterData() }
            .onSuccess { _, data -> data?.let { filterResult.value = it } }
            .hasShowLoading()
            .execute()
    }

    fun setFilter(filter: EarnHistoryFilter) {
        this.filter = filter
        dateRange.value = filter.dateRange
    }

    fun updateType(type: FilterOption) {
        loadFor(type)
    }

    fun setFromDate(date: String) {
        fromDate = date
    }

    fun setToDate(date: String) {
        toDate = date
    }

    /** Forgets the moves shown, before a tab loads afresh. */
    fun reset() {
        histories.values.forEach { it.value = emptyList() }
    }

    fun historiesOf(type: String): MutableLiveData<List<ProductDetail>> = histories.getOrPut(type) { MutableLiveData() }

    /** Loads the first page of [option]'s moves within the filter. */
    fun loadFor(option: FilterOption) {
        val chosen = filter.copy(
            currency = assetFilter.value?.code ?: filter.currency,
            status = statusFilter.value?.code ?: filter.status,
            redemptionMethod = redemptionFilter.value?.code ?: filter.redemptionMethod,
        )
        executeAPI { repository.getHistories(option.type, chosen, fromDate, toDate, 1) }
            .onSuccess { _, data ->
                data?.let { response ->
                    historiesOf(option.type).value = response.items
                    response.items.firstOrNull()?.let { productDetail.value = it }
                }
            }
            .execute()
    }

    /** Ends the history guide once the exchange noted it as seen ([guide]). */
    val finishEvent = SingleEventLiveData<String>()

    /** The user finished the history guide [guide]. */
    fun trackEvent(guide: String) {
        executeAPI { repository.updateGuideStatus(guide) }
            .onSuccess { _, _ -> finishEvent.value = guide }
            .execute()
    }
}
