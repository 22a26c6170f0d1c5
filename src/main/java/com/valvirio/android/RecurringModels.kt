package com.valvirio.android

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * A coin that recurring buys can buy (`dca/configurations`) and the codes of the fiat currencies it
 * can be bought with.
 */
@Parcelize
data class BaseCurrency(
    val code: String? = null,
    val name: String? = null,
    val symbol: String? = null,
    @SerializedName("icon_url") val iconUrl: String? = null,
    @SerializedName("decimal_places") val decimalPlaces: Int? = null,
    @SerializedName("counter_currencies") val counterCurrencies: List<String>? = null,
) : Parcelable {
    val supportedCounterCodes: List<String>? get() = counterCurrencies
    val counterCurrencyCodes: List<String>? get() = counterCurrencies

    fun symbol(): String? = symbol
}

/** A fiat currency recurring buys are paid in, with the least and most one order may take. */
@Parcelize
data class CounterCurrency(
    val code: String? = null,
    val name: String? = null,
    val symbol: String? = null,
    @SerializedName("icon_url") val iconUrl: String? = null,
    @SerializedName("decimal_places") val decimalPlaces: Int? = null,
    @SerializedName("min_amount") val minAmount: BigDecimal? = null,
    @SerializedName("max_amount") val maxAmount: BigDecimal? = null,
) : Parcelable {
    fun symbol(): String? = symbol
}

/** A cadence of recurring buys (1 daily, 2 weekly, 3 twice monthly, 4 monthly) and the days it can take. */
@Parcelize
data class CadenceMainOption(
    val label: String? = null,
    val value: Int = 0,
    @SerializedName("sub_options") val subOptions: List<CadenceSubOption>? = null,
) : Parcelable {
    val cadenceValue: Int get() = value
}

/** A day of a cadence: the weekday from 0 (Sunday), or the day of the month. */
@Parcelize
data class CadenceSubOption(
    val label: String? = null,
    val value: Int = 0,
) : Parcelable {
    val text: String? get() = label
    val day: Int get() = value
}

/** Reply of `dca/configurations`. */
data class DcaConfiguration(
    @SerializedName("currency_options") val currencyOptions: CurrencyOptions? = null,
    val metadata: List<CadenceMainOption>? = null,
    val fee: BigDecimal = BigDecimal.ZERO,
    @SerializedName("cut_off_time") val cutOffTime: Boolean? = null,
) {
    data class CurrencyOptions(
        @SerializedName("base_currencies") val baseCurrencies: List<BaseCurrency>? = null,
        @SerializedName("counter_currencies") val counterCurrencies: List<CounterCurrency>? = null,
    )
}

/** Reply of `dca/recurring_plans`: the user's plans, and whether orders are paused for the cut-off time. */
data class RecurringPlanList(
    val plans: List<RecurringOrdersPlan>? = null,
    @SerializedName("cut_off_time") val cutOffTime: Boolean? = null,
)

/**
 * A recurring buy plan. `showMessage` marks the row the plan list puts on top during the cut-off
 * time instead of a plan.
 */
@Parcelize
data class RecurringOrdersPlan(
    val id: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    @SerializedName("icon_url") val iconUrl: String? = null,
    @SerializedName("is_active") val isActive: Boolean = false,
    val amount: String? = null,
    val currency: PlanCurrencyInfo? = null,
    val schedule: PlanSchedule? = null,
    @SerializedName("total_pair") val totalPair: String? = null,
    @SerializedName("average_price") val averagePrice: String? = null,
    @SerializedName("number_of_completed_orders") val numberOfCompletedOrders: String? = null,
    @SerializedName("order_count") val orderCount: String? = null,
    @SerializedName("fee_amount") val feeAmount: String? = null,
    @SerializedName("threshold_amount") val thresholdAmount: String? = null,
    @SerializedName("threshold_percent") val thresholdPercent: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    val showMessage: Boolean = false,
) : Parcelable {
    val isCutOffTime: Boolean get() = showMessage
    val imageUrl: String? get() = iconUrl
    val currencyInfo: PlanCurrencyInfo? get() = currency
    val recurringSchedule: PlanSchedule? get() = schedule
    /** The schedule as the screens show it, e.g. "Weekly, Monday". */
    val frequency: String? get() = schedule?.value

    /** The fiat amount of each order. */
    fun fiatAmount(): BigDecimal = DecimalUtils.parseDecimal(amount)
}

/** The fiat currency a plan pays with (`code`, `name`) and the coin it buys (`crypto`). */
@Parcelize
data class PlanCurrencyInfo(
    val code: String? = null,
    val name: String? = null,
    val crypto: String? = null,
) : Parcelable {
    val currency: String? get() = code
}

/** When a plan buys: its label (`value`, e.g. "Weekly, Monday") and its cadence. */
@Parcelize
data class PlanSchedule(
    val value: String? = null,
    val frequency: Frequency? = null,
) : Parcelable {
    val schedule: PlanSchedule get() = this
    val frequencyType: Int? get() = frequency?.type
    val frequencyName: String? get() = frequency?.value

    /** The cadence (`type` 1 daily … 4 monthly), its days (`value`, e.g. "1,15") and the day's name. */
    @Parcelize
    data class Frequency(val type: Int = 0, val value: String? = null, val day: Day? = null) : Parcelable

    @Parcelize
    data class Day(val name: String? = null, val value: Int = 0) : Parcelable
}

/** Body of POST `dca/recurring_plans`. */
data class CreatePlanRequest(
    val amount: String,
    val base: String,
    val counter: String,
    @SerializedName("recurring_schedule") val recurringSchedule: RecurringSchedule,
)

/** The cadence of a new plan (1 daily … 4 monthly) and its day. */
data class RecurringSchedule(val frequency: Int, val sub: Int)

/** Body of PUT `dca/recurring_plans/{id}`: pauses (false) or resumes (true) the plan [id]. */
data class UpdatePlanStatusRequest(
    @Transient val id: String,
    @SerializedName("is_active") val isActive: Boolean,
)

/** Body of POST `dca/disable_feature_status`: a guide the user has seen. */
data class DisableDcaRequest(val feature: String)

/** Analytics: a recurring buy was confirmed. */
data class TradeOrderConfirmedEvent(
    val event_type: String,
    val baseCurrency: String,
    val counterCurrency: String,
    val quantity: BigDecimal,
    val currency: String,
    val price: String,
    val investTime: String,
    val week: String,
    val month: String,
    val bimonth: String,
)

/** Analytics: a recurring buy plan was paused. */
data class PlanPausedEvent(
    val currencyId: String,
    val currencyName: String,
    val currencyCode: String,
    val transactionAmount: BigDecimal,
    val transactionCurrencyCode: String,
    val transactionFeeAmount: BigDecimal,
    val schedule: String,
    val day: String,
    val date: String,
    val month: String,
    val frequency: String,
    val orderCount: Int,
    val thresholdAmount: BigDecimal,
    val thresholdPercent: Float,
    val tradeStatus: String,
)

/** Analytics: a recurring buy plan was resumed. */
data class PlanResumedEvent(
    val currencyId: String,
    val currencyName: String,
    val currencyCode: String,
    val transactionAmount: BigDecimal,
    val transactionCurrencyCode: String,
    val transactionFeeAmount: BigDecimal,
    val schedule: String,
    val day: String,
    val date: String,
    val month: String,
    val frequency: String,
    val orderCount: Int,
    val thresholdAmount: BigDecimal,
    val thresholdPercent: Float,
    val tradeStatus: String,
)

/** Analytics: a recurring buy plan was removed. */
data class PlanCancelledEvent(
    val currencyId: String,
    val currencyName: String,
    val currencyCode: String,
    val transactionAmount: BigDecimal,
    val transactionCurrencyCode: String,
    val transactionFeeAmount: BigDecimal,
    val schedule: String,
    val day: String,
    val date: String,
    val month: String,
    val frequency: String,
    val orderCount: Int,
    val thresholdAmount: BigDecimal,
    val thresholdPercent: Float,
    val tradeStatus: String,
)
