package com.valvirio.android

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valvirio.android.data.remote.response.TradePaymentMethod
import com.valvirio.android.data.remote.response.TradeType
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * The body of `order_quotes`: [amount] of the pair, in [quoteCurrency] where given, on [side], paid by
 * [paymentMethod] (a card by [cardUUID]), at the [price] the screen showed.
 */
data class CreateOrderQuoteRequest(
    @SerializedName("base_currency") val baseCurrency: String,
    @SerializedName("counter_currency") val counterCurrency: String,
    val amount: String,
    @SerializedName("payment_method") val paymentMethod: String,
    @SerializedName("quote_currency") val quoteCurrency: String = "",
    val side: String = "",
    val price: String = "",
    @SerializedName("card_uuid") val cardUUID: String = "",
    @SerializedName("reduced_fee_code") val promoCode: String? = null,
)

/** The body of `v1_orders/new_*_order`: the quote to fill. */
data class OrderRequest(
    @SerializedName("order_quote_id") val quoteId: String? = null,
    @SerializedName("base_currency") val baseCurrency: String? = null,
    @SerializedName("counter_currency") val counterCurrency: String? = null,
    val amount: String? = null,
    @SerializedName("payment_method") val paymentMethod: String? = null,
    val type: String? = null,
    val side: String? = null,
    @SerializedName("reduced_fee_code") val promotionCode: String? = null,
)

/** A price asked for [amount] of a pair; [currency] is the currency the amount is in. */
data class DepthPriceRequest(
    val base: String = "",
    val counter: String = "",
    val amount: BigDecimal = BigDecimal.ZERO,
    val currency: String = "",
) {
    fun amount(): BigDecimal = amount
}

/** A check of [amount] (in [targetCurrency]) of a pair against the exchange's trade limits. */
data class TradeDepthRequest(
    val base: String,
    val counter: String,
    val operation: TradeType,
    val amount: BigDecimal,
    val targetCurrency: String,
    val paymentMethod: String,
)

data class TradeUserInfoRequest(val base: String, val counter: String, val tradeType: String? = null)

/** How a payment method shows on the trade screens: an icon (drawable or URL) and a title. */
@Parcelize
data class TradePaymentMethodUiModel(
    val drawableId: Int = 0,
    val title: String = "",
    val iconUrl: String? = null,
) : Parcelable {
    val iconStart: Any get() = iconUrl ?: drawableId
    val icon: Any get() = iconStart
    val text: String get() = title
}

/** The step of the percent bar a trade amount was picked with. */
enum class TradePercentStep(val value: String) {
    DEFAULT("0%"),
}

/**
 * A quoted trade on its way to the confirm screen: the quote, the pair's user info, and the fee and
 * promotion as the trade screen showed them.
 */
@Parcelize
data class TradeOrderModel(
    val quoteId: String? = null,
    val base: String? = null,
    val counter: String? = null,
    val type: String? = null,
    val rate: BigDecimal? = null,
    val expiry: Long? = null,
    val paymentMethod: TradePaymentMethod? = null,
    val promoCode: String? = null,
    val userInfo: PairUserInfo? = null,
    val priceLatest: BigDecimal? = null,
    val feePercent: String = "",
    val feeValue: String = "",
    val promotionPercent: String? = null,
    val promotionValue: Pair<Boolean, String>? = null,
    val reservedFeePercent: BigDecimal = BigDecimal.ZERO,
    val cardNumber: String = "",
    val reservedFeeCustomValue: BigDecimal = BigDecimal.ZERO,
    val cachedFeePercentCal: BigDecimal = BigDecimal.ZERO,
    val paymentMethodUiModel: TradePaymentMethodUiModel? = null,
    val cachedTradePercentStep: String? = null,
    val quote: OrderQuoteDetail? = null,
) : Parcelable {
    val baseCurrency: String? get() = base
    val counterCurrency: String? get() = counter
    val fromCurrency: String? get() = base
    val toCurrency: String? get() = counter
    val currency: String? get() = base
    val pairUserInfo: PairUserInfo? get() = userInfo
    val lockPrice: BigDecimal? get() = priceLatest
    val remainingSeconds: Long? get() = expiry
    val orderQuoteId: String? get() = quoteId
    val side: String? get() = type
    val orderType: String? get() = type
    val promotionCode: String? get() = promoCode
    val feeTitle: String get() = feePercent
    val promotionTitle: String? get() = promotionPercent
    /** The fee rate after the promotion. */
    val totalFeeValue: BigDecimal get() = reservedFeePercent
    /** The share of the fee a reduce-fee voucher takes off. */
    val reduceFeePercent: BigDecimal get() = reservedFeeCustomValue
    /** The amount asked for, in [quoteCurrency]. */
    val amount: String? get() = quote?.amount
    val quoteCurrency: String? get() = quote?.quoteCurrency
    val counterAmount: String? get() = quote?.counterAmount

    fun baseCurrency(): String? = base
    fun quoteCurrency(): String? = counter
    fun paymentMethod(): TradePaymentMethod? = paymentMethod
    fun reference(): String? = quoteId
    fun account(): String? = paymentMethod?.method
    fun fee(): String = cachedFeePercentCal.toPlainString()
    /** The coin amount of the trade. */
    fun cryptoAmount(): String? = if (quoteCurrency == base) amount else counterAmount
    /** The fiat (or counter) amount of the trade. */
    fun total(): String? = if (quoteCurrency == base) counterAmount else amount
}

/** Data of the exchange's trading report of a coin. */
data class TradingReport(val currency: String? = null, val trades: Int = 0)

/** A trade as its detail dialog shows it. */
data class TransactionDetailModel(
    val transactionType: String? = null,
    val status: String? = null,
    val time: String? = null,
    val paymentMethod: String? = null,
    val tradingPair: String? = null,
    val amount: String? = null,
    val price: String? = null,
    val fee: String? = null,
    val feeInclusive: String? = null,
    val feeInfo: Pair<Boolean, String>? = null,
    val promotionPercent: String? = null,
    val total: String? = null,
    val point: String? = null,
    val orderId: String? = null,
    val icon: android.graphics.Bitmap? = null,
    val isBuy: Boolean = false,
    val isCompleted: Boolean = false,
    val isCancelled: Boolean = false,
)
