package com.valvirio.android

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valvirio.android.data.remote.response.earn.EarnDisplayStatus
import com.valvirio.android.data.remote.response.earn.EarnDurationType
import com.valvirio.android.data.remote.response.earn.EarnSubscribeStatus
import com.valvirio.android.data.remote.response.earn.EarnType
import com.valvirio.android.data.remote.response.earn.FilterType
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * An Earn product group of one coin (`earns/product`): its durations, each a fixed-term product,
 * and the one the user picked. The subscribe screens hand it on as "earn_subscribe" under the names
 * EarnSubscribeData / EarnSubscribeInfo, reading `products`, `selectedProduct` and `asset`.
 */
@Parcelize
data class EarnProduct(
    val id: String? = null,
    val currency: String? = null,
    val name: String? = null,
    /** The best APY of its durations, as a fraction (the earn tab's product list shows it). */
    @SerializedName("max_apy") val maxApy: BigDecimal? = null,
    val durations: List<EarnProductDuration> = emptyList(),
    var selectedDurationId: String? = null,
) : Parcelable {
    /** The duration of `selectedDurationId`, else the first one open for earning. */
    @IgnoredOnParcel
    val selectedDuration: EarnProductDuration?
        get() = durations.firstOrNull { it.id == selectedDurationId }
            ?: durations.firstOrNull { it.displayStatus == EarnDisplayStatus.EARN_NOW }

    @IgnoredOnParcel
    val products: List<EarnProductDuration> get() = durations

    @IgnoredOnParcel
    val selectedProduct: EarnProductDuration? get() = selectedDuration

    @IgnoredOnParcel
    val asset: String? get() = currency
}

typealias EarnSubscribeData = EarnProduct
typealias EarnSubscribeInfo = EarnProduct
typealias EarnProduct2 = EarnProduct

/** One duration of a product group and its terms; `subscriptionAmount` is what the user types. */
@Parcelize
data class EarnProductDuration(
    val id: String? = null,
    @SerializedName("arrangement_id") val arrangementId: String? = null,
    val name: String? = null,
    val duration: String? = null,
    @SerializedName("display_status") val displayStatus: EarnDisplayStatus? = null,
    @SerializedName("is_recommended") val isRecommended: Boolean? = null,
    val rate: EarnRate? = null,
    val interest: EarnInterest? = null,
    @SerializedName("currency_config") val currencyConfig: EarnCurrencyConfig? = null,
    @SerializedName("subscribe_rule") val subscribeRule: EarnCurrencyConfig? = null,
    @SerializedName("minimum_amount") val minimumAmount: BigDecimal? = null,
    @SerializedName("minimum_amount_text") val minimumAmountText: String? = null,
    @SerializedName("maximum_amount") val maximumAmount: BigDecimal? = null,
    @SerializedName("available_amount") val availableAmount: BigDecimal? = null,
    @SerializedName("interest_day") val interestDay: String? = null,
    @SerializedName("interest_time") val interestTime: String? = null,
    @SerializedName("value_date") val valueDate: String? = null,
    @SerializedName("redemption_date") val redemptionDate: String? = null,
    @SerializedName("expected_interest") var expectedInterest: EarnExpectedInterest? = null,
    @SerializedName("subscription_amount") var subscriptionAmount: BigDecimal = BigDecimal.ZERO,
) : Parcelable {
    @IgnoredOnParcel
    val amount: BigDecimal get() = subscriptionAmount
}

/** APY in percent, as shown, and the coin it is paid in. */
@Parcelize
data class EarnRate(val value: String? = null, val currency: String? = null) : Parcelable

/** APY as a fraction. */
@Parcelize
data class EarnInterest(val rate: BigDecimal? = null) : Parcelable

@Parcelize
data class EarnCurrencyConfig(@SerializedName("decimal_places") val decimalPlaces: Int? = null) : Parcelable

@Parcelize
data class EarnExpectedInterest(val amount: BigDecimal? = null) : Parcelable

/** Body of POST `earns`. */
data class EarnSubscriptionRequest(
    val amount: String = "",
    val asset: String = "",
    @SerializedName("product_id") val productId: String = "",
    @SerializedName("earn_type") val earnType: EarnType = EarnType.FIXED,
    val duration: String? = null,
    val currency: String? = null,
)

/** Reply of POST `earns`: the outcome and the subscription made. */
@Parcelize
data class EarnSubscriptionResponse(
    val status: EarnSubscribeStatus? = null,
    val message: String? = null,
    @SerializedName("end_date") val endDate: String? = null,
    val data: EarnSubscription? = null,
) : Parcelable

/** The subscription made, by the id shown to the user. */
@Parcelize
data class EarnSubscription(
    val id: String? = null,
    @SerializedName("friendly_id") val friendlyId: String? = null,
) : Parcelable

/** A row of the duration, ROI and time-filter sheets, and the duration sheet's result. */
@Parcelize
data class EarnDurationResult(
    val name: String = "",
    val interestRate: BigDecimal? = null,
    val estimatedReturn: String = "",
    val duration: String? = null,
    val productId: String? = null,
    val type: EarnDurationType = EarnDurationType.ITEM,
    var isSelected: Boolean = false,
    /** The custom period's dates ("MMM dd, yyyy") in the time filter. */
    var fromDate: String? = null,
    var toDate: String? = null,
) : Parcelable

/** A row of the duration sheet. */
data class DurationItem(
    val productId: String? = null,
    val interestRate: String? = null,
    val duration: String = "",
    val displayStatus: EarnDisplayStatus? = null,
    val isRecommended: Boolean = false,
    var isSelected: Boolean = false,
)

/** Reply of `earns/product_features`. */
class EarnProductFeatures

/** Reply of `earns/products`: a page of product groups. */
data class EarnProductList(val items: List<EarnProduct> = emptyList(), val page: Int = 1, val total: Int = 0)

/** Reply of `earns/histories`: a page of the user's earn moves. */
data class EarnHistoryResponse(val items: List<ProductDetail> = emptyList(), val page: Int = 1, val total: Int = 0)

/** An earn move (subscription, interest or redemption) of one subscription. */
@Parcelize
data class ProductDetail(
    val id: String? = null,
    @SerializedName("transaction_type") val transactionType: String? = null,
    @SerializedName("product_type") val productType: String? = null,
    val currency: String? = null,
    val amount: String? = null,
    val status: String? = null,
    @SerializedName("redemption_method") val redemptionMethod: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    val subscription: EarnPortfolioData? = null,
) : Parcelable

/** Reply of `earns/meta_history_filter_data`: the values the history can be filtered by. */
data class EarnFilterResult(
    val assets: List<String> = emptyList(),
    @SerializedName("transaction_types") val transactionTypes: List<String> = emptyList(),
    val statuses: List<String> = emptyList(),
    @SerializedName("redemption_types") val redemptionTypes: List<String> = emptyList(),
) {
    /** The history's tabs (one per transaction type), the filters' options and the filter they start with. */
    val model: EarnFilterModel
        get() = EarnFilterModel(transactionTypes.map { FilterOption(it) }, assets.map { FilterOption(it) },
            redemptionTypes.map { FilterOption(it) }, statuses.map { FilterOption(it) })

    /** [model] as the filter sheets name it. */
    val data: EarnFilterModel get() = model
    val filterModel: EarnFilterModel get() = model
}

/** What the history can be filtered by, and the filter chosen. */
data class EarnFilterModel(
    val filterOptions: List<FilterOption>,
    val assets: List<FilterOption> = emptyList(),
    val redemptionTypes: List<FilterOption> = emptyList(),
    val statuses: List<FilterOption> = emptyList(),
    val filter: EarnHistoryFilter = EarnHistoryFilter(),
) {
    /** The other names the filter sheets read these lists under. */
    val transactionTypes: List<FilterOption> get() = filterOptions
    val status: List<FilterOption> get() = statuses
    val options: List<FilterOption> get() = redemptionTypes
}

/** A tab of the history (one transaction type) or an option of a filter (a coin, status or redemption method). */
@Parcelize
data class FilterOption(val type: String) : Parcelable {
    val name: String get() = type.replaceFirstChar { it.uppercase() }

    /** The value the exchange filters by, under the names the filter sheets use. */
    val code: String get() = type
    val id: String get() = type
    val symbol: String get() = type
    val displayName: String get() = name
}

/**
 * The draft of the history's filter that the filter sheets hand to each other ("earn_history_filter_temp"):
 * the period ([time], also [timeRange]), coin, status, redemption method ([redemptionType], also [option])
 * and transaction type; [filterType] (also [selectedType], [type]) is the sheet it was last changed in.
 */
@Parcelize
data class EarnFilter(
    var transactionType: String? = null,
    var time: String? = null,
    var asset: FilterOption? = null,
    var status: FilterOption? = null,
    var redemptionType: FilterOption? = null,
    var filterType: FilterType = FilterType.ALL,
) : Parcelable {
    constructor(timeRange: String?, asset: FilterOption?) : this(time = timeRange, asset = asset)

    var timeRange: String?
        get() = time
        set(value) { time = value }
    var option: FilterOption?
        get() = redemptionType
        set(value) { redemptionType = value }
    var selectedType: FilterType
        get() = filterType
        set(value) { filterType = value }
    var type: FilterType
        get() = filterType
        set(value) { filterType = value }
}

/** The history's filter: a date range (a preset's name or "start - end"), coin, status and redemption method. */
data class EarnHistoryFilter(
    val dateRange: String? = null,
    val currency: String = "",
    val status: String = "",
    val redemptionMethod: String = "",
)

/** Reply of `portfolios/summary`: what the active subscriptions are worth and the interest paid, in [currency]. */
data class PortfolioSummary(
    val currency: String? = null,
    @SerializedName("total_value") val totalValue: String? = null,
    @SerializedName("total_interest") val totalInterest: String? = null,
    val count: Int = 0,
)

/** Reply of `earns/redeem`: the principal paid back and how it was redeemed (status "EARLY"). */
@Parcelize
data class RedeemPortfolioResponse(
    val status: String? = null,
    @SerializedName("subscription_id") val subscriptionId: String? = null,
    val currency: String? = null,
    val amount: String? = null,
    val interest: String? = null,
    val total: String? = null,
    @SerializedName("redeemed_at") val redeemedAt: String? = null,
    @SerializedName("portfolio_name") private var name: String? = null,
) : Parcelable {
    val portfolioName: String? get() = name

    /** The product's name, shown on the result. */
    fun setPortfolioName(name: String?) {
        this.name = name
    }
}

/** Reply of `portfolios`: a page of the user's active fixed-term subscriptions. */
data class FixedPortfolioList(
    val items: List<EarnPortfolioData> = emptyList(),
    @SerializedName("total") val totalCount: Int? = null,
    /** Whether early redemption is open now. */
    @SerializedName("earn_at_cut_off_time") val earnAtCutOffTime: Boolean = false,
)

typealias PortfolioData = FixedPortfolioList

/** An active subscription of the fixed portfolio, and what redeeming it early pays. */
@Parcelize
data class EarnPortfolioData(
    val id: String? = null,
    @SerializedName("subscription_id") val reference: String? = null,
    val asset: Asset? = null,
    val interest: Interest? = null,
    val portfolio: Portfolio? = null,
    @SerializedName("amount") val principal: String? = null,
    @SerializedName("accrued_interest") val interestAmount: String? = null,
    @SerializedName("expected_interest") val expectedInterest: String? = null,
    @SerializedName("early_redemption_amount") val earlyRedemptionAmount: String? = null,
    val note: String? = null,
    @SerializedName("duration") val durationDays: String? = null,
    @SerializedName("start_date") val startDate: String? = null,
    @SerializedName("start_time") val startTime: String? = null,
    @SerializedName("end_date") val endDate: String? = null,
) : Parcelable {
    /** The coin held, and the wallet's balance of it. */
    @Parcelize
    data class Asset(val id: String? = null, val symbol: String? = null, val balance: BigDecimal? = null) : Parcelable

    /** The product's rate, by name (e.g. "8% APY"). */
    @Parcelize
    data class Interest(val name: String? = null, val apy: String? = null) : Parcelable

    @Parcelize
    data class Portfolio(val name: String? = null) : Parcelable
}

typealias PortfolioItem = EarnPortfolioData
typealias RedeemArgs = EarnPortfolioData

/** Analytics: an early redemption confirmed. */
data class EarnRedeemRequest(
    val assetId: String,
    val interestName: String,
    val assetSymbol: String,
    val principal: BigDecimal,
    val balance: BigDecimal,
    val redeemAmount: String,
    val redeemAmountText: String,
    val interestInfo: String,
    val interestAmount: BigDecimal,
    val note: String,
    val durationDays: Int,
)

