package com.valvirio.android

import android.content.Context
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import com.google.gson.annotations.SerializedName
import com.valvirio.android.core.model.TransactionAdditionalInformation
import com.valvirio.android.data.remote.service.HistoryService
import com.valvirio.android.history.model.WalletTransactionStatus
import com.valvirio.android.history.model.WalletTransactionType
import com.valvirio.android.mvvm.common.enums.HistoryPage
import kotlinx.parcelize.Parcelize

/** A page of the user's orders (`order_histories`), each told as `v1_orders/{order_id}` tells it. */
data class OrderHistoryPage(val items: List<TradeOrderDetail> = emptyList())

/** One wallet transaction of the history list (`transactions/wallet`). */
@Parcelize
data class WalletHistory(
    val id: String = "",
    val type: WalletTransactionType = WalletTransactionType.UNSPECIFIED,
    val status: WalletTransactionStatus = WalletTransactionStatus.UNSPECIFIED,
    val currency: String = "",
    val amount: String = "",
    @SerializedName("created_at") val createdAt: String? = null,
) : Parcelable

data class WalletHistoryPage(val items: List<WalletHistory> = emptyList())

/** A wallet transaction in full (`transactions/{id}`). */
data class TransactionDetails2(
    val id: String = "",
    val type: WalletTransactionType = WalletTransactionType.UNSPECIFIED,
    val status: WalletTransactionStatus = WalletTransactionStatus.UNSPECIFIED,
    val currency: String = "",
    val amount: String = "",
    val fee: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    /** Where the transaction went: a bank account, an address. */
    val destination: String? = null,
    /** Whether the user may still cancel it. */
    val cancellable: Boolean = false,
    val network: String? = null,
    @SerializedName("tx_hash") val txHash: String? = null,
    /** The addresses a received transfer came from, and its travel-rule state. */
    @SerializedName("sender_addresses") val senderAddresses: List<String>? = null,
    @SerializedName("additional_information") val additionalInformation: TransactionAdditionalInformation? = null,
    /** The refund made of a received transfer. */
    @SerializedName("refund_transaction_id") val refundTransactionId: String? = null,
    /** A send that only tests the user's wallet (the satoshi test). */
    @SerializedName("is_satoshi_test") val satoshiTest: Boolean = false,
    /** A redemption made before the product's term ended. */
    @SerializedName("is_early_redemption") val earlyRedemption: Boolean = false,
)

/** The values the history filters offer (`transactions/meta_filter_data`). */
data class TransactionFilterData(
    val types: List<String> = emptyList(),
    val statuses: List<String> = emptyList(),
    val currencies: List<String> = emptyList(),
    /** What the trading page filters by: order sides, order statuses, pairs ("BTC/SGD"). */
    val sides: List<String> = emptyList(),
    @SerializedName("order_statuses") val orderStatuses: List<String> = emptyList(),
    val pairs: List<String> = emptyList(),
)

class HistoryRepository(context: Context, private val service: HistoryService) : BaseRepository(context) {
    /** The orders of [page] that pass [filter] (all of them without one). */
    suspend fun getOrders(page: Int, filter: HistoryItem? = null) = executePlainAPI {
        val pair = filter?.pair?.split('/')
        service.getListOrderHistory(page.toString(), pair?.getOrNull(0).orEmpty(), pair?.getOrNull(1).orEmpty(), filter?.sides.query(),
            filter?.statuses.query(), filter?.timeRange?.from?.toString().orEmpty(), filter?.timeRange?.to?.toString().orEmpty())
    }

    suspend fun getWalletTransactions(page: Int, filter: HistoryItem? = null) = executePlainAPI {
        service.getListWalletHistory(page.toString(), filter?.types.query(), filter?.currency?.symbol.orEmpty(), filter?.statuses.query(),
            filter?.timeRange?.from?.toString().orEmpty(), filter?.timeRange?.to?.toString().orEmpty())
    }

    suspend fun getFilterData() = executeAPI { service.getMetaFilterData() }

    private fun List<FilterOption>?.query() = orEmpty().joinToString(",") { it.type }

    suspend fun getTransactionDetails(id: String) = executeAPI { service.getTransactionDetails(id) }
}

/**
 * The history screen's state, shared by its pages: the user's orders and wallet transactions, and
 * the order or transaction to open once the lists are in.
 */
class HistoryViewModel(private val repository: HistoryRepository) : BaseApiViewModel() {
    var currentPage: HistoryPage? = null
        private set
    val tradingHistories = MutableLiveData<List<TradingHistory>>()
    val walletHistories = MutableLiveData<List<WalletHistory>>()
    /** The wallet transaction shown last. */
    val selected = MutableLiveData<WalletHistory?>()
    /** A wallet transaction's id, and an order, to open. */
    val openWalletTransaction = SingleEventLiveData<String>()
    val openOrder = SingleEventLiveData<TradingHistory>()
    private var pendingOrderId: Int? = null
    /** The filters applied to each page, and the values they offer. */
    var tradingFilter: HistoryItem? = null
        private set
    var walletFilter: HistoryItem? = null
        private set
    val filterData = MutableLiveData<TransactionFilterData>()

    fun loadInitialData() {
        currentPage = HistoryPage.TRADING
        refresh()
        executeAPI { repository.getFilterData() }.onSuccess { _, data -> filterData.value = data ?: TransactionFilterData() }.execute()
    }

    fun refresh() {
        loadOrders()
        loadWalletTransactions()
    }

    fun applyTradingFilter(filter: HistoryItem) {
        tradingFilter = filter
        loadOrders()
    }

    fun applyWalletFilter(filter: HistoryItem) {
        walletFilter = filter
        loadWalletTransactions()
    }

    fun filterOf(page: HistoryPage): HistoryItem? = if (page == HistoryPage.TRADING) tradingFilter else walletFilter

    /** The values the filters of [page] offer. */
    fun filterSet(page: HistoryPage): FilterSet {
        val data = filterData.value ?: TransactionFilterData()
        return if (page == HistoryPage.TRADING) {
            FilterSet(sides = data.sides.map(::FilterOption), statuses = data.orderStatuses.map(::FilterOption), pairs = data.pairs)
        } else {
            FilterSet(types = data.types.map(::FilterOption), statuses = data.statuses.map(::FilterOption),
                currencies = data.currencies.map { CryptoCurrency(symbol = it) })
        }
    }

    private fun loadOrders() {
        executeAPI { repository.getOrders(1, tradingFilter) }
            .onSuccess { _, page ->
                val orders = page?.items.orEmpty().mapNotNull { TradeOrderMapper().map(TradeOrderParams(it, it.id.orEmpty())) }
                tradingHistories.value = orders
                pendingOrderId?.let { id -> orders.firstOrNull { it.id == id.toString() }?.let { openOrder.value = it } }
                pendingOrderId = null
            }
            .execute()
    }

    private fun loadWalletTransactions() {
        executeAPI { repository.getWalletTransactions(1, walletFilter) }
            .onSuccess { _, page -> walletHistories.value = page?.items.orEmpty() }
            .execute()
    }

    fun select(history: WalletHistory) {
        selected.value = history
        openWalletTransaction.value = history.id
    }

    fun setWalletTransactionId(id: String) {
        currentPage = HistoryPage.WALLET
        openWalletTransaction.value = id
    }

    /** Opens the order [id] once the orders are loaded. */
    fun setOrderTransactionId(id: Int) {
        currentPage = HistoryPage.TRADING
        val loaded = tradingHistories.value?.firstOrNull { it.id == id.toString() }
        if (loaded != null) openOrder.value = loaded else pendingOrderId = id
    }
}

/** The history screens' analytics. */
object AnalyticsTracker3 {
    fun trackScreen() = EventBus.post(ScreenTrackEvent("history_screen_viewed"))

    fun track() = EventBus.post(ScreenTrackEvent("history_filter_viewed"))
}

/** [ViewUtils.setRippleBackground] on this view. */
fun android.view.View.setRippleBackground() = ViewUtils.setRippleBackground(this)
