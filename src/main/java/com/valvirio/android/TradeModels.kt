package com.valvirio.android

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/** The exchange's price for an amount of a pair on one side of the book (`v1_orders/depth_*_price`). */
data class DepthPriceEvent(
    val price: BigDecimal = BigDecimal.ZERO,
    val amount: BigDecimal? = null,
) {
    /** The price the request was answered with. */
    fun request(): BigDecimal = price
}

/** A balance the exchange reports. */
@Parcelize
data class TradeBalance(val amount: BigDecimal? = null, val currency: String? = null) : Parcelable

/** Whether a payment option may be used for a buy. */
@Parcelize
data class TradePaymentOption(@SerializedName("is_enabled") val isEnabled: Boolean = false) : Parcelable

/** The ways the user may pay for a buy of a pair, and the fiat balance that pays from the wallet. */
@Parcelize
data class BuyPaymentMethod(
    val balance: TradeBalance? = null,
    @SerializedName("user_balance") val userBalances: TradePaymentOption? = null,
    @SerializedName("credit_card") val creditCard: TradePaymentOption? = null,
    @SerializedName("grab_pay") val grabPay: TradePaymentOption? = null,
) : Parcelable

/** What the exchange tells a user about trading a pair (`v1_orders/info`): fees, price, payment options. */
@Parcelize
data class PairUserInfo(
    @SerializedName("base_currency") val baseCurrency: String? = null,
    @SerializedName("counter_currency") val counterCurrency: String? = null,
    @SerializedName("fee_percent") val feePercent: BigDecimal? = null,
    @SerializedName("trading_fee_percent") val tradingFeePercent: String? = null,
    @SerializedName("credit_card_fee_percent") val creditCardFeePercent: String? = null,
    @SerializedName("grab_pay_fee_percent") val grabPayFeePercent: String? = null,
    @SerializedName("depth_price") val depthPrice: BigDecimal? = null,
    @SerializedName("icon_url") val iconUrl: String? = null,
    @SerializedName("base_icon_url") val baseIconUrl: String? = null,
    @SerializedName("counter_icon_url") val flowCounterIconUrl: String? = null,
    @SerializedName("buy_payment_method") val buyPaymentMethod: BuyPaymentMethod? = null,
) : Parcelable {
    fun latestDepthPrice(): BigDecimal = depthPrice ?: BigDecimal.ZERO
    fun depthPrice(): BigDecimal? = depthPrice
    fun defaultFeePercent(): BigDecimal? = feePercent
    fun grabPayFeePercent(): BigDecimal? = grabPayFeePercent?.toBigDecimalOrNull()
    fun creditCardFeePercent(): BigDecimal? = creditCardFeePercent?.toBigDecimalOrNull()
}

/** The minimum and maximum amount of a trade (`v1_orders/maximum_trading_price`), in [unit]. */
data class AmountValidateResponse(
    @SerializedName("min_amount") val minAmount: BigDecimal? = null,
    @SerializedName("max_amount") val maxAmount: BigDecimal? = null,
    val unit: String? = null,
    @SerializedName("is_disabled") val disabled: Boolean = false,
) {
    fun isDisabled(): Boolean = disabled
    fun minAmount(): BigDecimal = minAmount ?: BigDecimal.ZERO
    fun maxAmount(): BigDecimal = maxAmount ?: BigDecimal.ZERO
    fun unit(): String = unit.orEmpty()
}

@Parcelize
data class TradeCardNumber(@SerializedName("card_number") val cardNumber: String? = null) : Parcelable
@Parcelize
data class TradeFeeDetail(@SerializedName("card_detail") val cardDetail: TradeCardNumber? = null) : Parcelable

/** The fee of a quote. */
@Parcelize
data class TradeQuoteFee(
    val percent: BigDecimal? = null,
    val amount: BigDecimal? = null,
    val detail: TradeFeeDetail? = null,
) : Parcelable

/** A priced quote: what is traded, at what rate, until when. */
@Parcelize
data class OrderQuoteDetail(
    @SerializedName("quote_id") val quoteId: String? = null,
    @SerializedName("base_currency") val baseCurrency: String? = null,
    @SerializedName("counter_currency") val counterCurrency: String? = null,
    /** The side: buy, sell or swap. */
    val type: String? = null,
    val rate: BigDecimal? = null,
    /** Seconds the quote's price stays locked. */
    val expiry: Long? = null,
    val price: BigDecimal? = null,
    /** The amount asked for, in [quoteCurrency]. */
    val amount: String? = null,
    @SerializedName("quote_currency") val quoteCurrency: String? = null,
    /** The amount on the other side at the quoted price. */
    @SerializedName("counter_amount") val counterAmount: String? = null,
    val fee: TradeQuoteFee? = null,
) : Parcelable

/** The locked price of a quote as the confirm screens refresh it. */
data class OrderQuote(
    @SerializedName("lock_price") val lockPrice: BigDecimal? = null,
    @SerializedName("order_quote_id") val orderQuoteId: String? = null,
    @SerializedName("remaining_seconds") val remainingSeconds: Long? = null,
)

/** The reply of `order_quotes`: the quote, and its locked price. */
data class OrderQuoteResponse(
    val quote: OrderQuoteDetail? = null,
    @SerializedName("order_quote") val orderQuote: OrderQuote? = null,
)

/** A placed order (`v1_orders/new_*_order`); a card or GrabPay buy carries the page to pay on. */
@Parcelize
data class OrderResponse(
    @SerializedName("order_id") val orderId: Int? = null,
    @SerializedName("order_number") val orderNumber: String? = null,
    @SerializedName("redirect_link") val redirectLink: String? = null,
    val amount: BigDecimal? = null,
    val status: Int? = null,
) : Parcelable {
    fun amount(): BigDecimal? = amount
}

@Parcelize
data class TradeRewardPoints(val points: BigDecimal? = null) : Parcelable

/** An order as `v1_orders/{order_id}` tells it: status 6 is filled, -1 failed, others in progress. */
@Parcelize
data class TradeOrderDetail(
    val id: String? = null,
    val status: Int = 0,
    /** OrderBuy, OrderSell or OrderSwap. */
    val type: String? = null,
    @SerializedName("base_currency") val baseCurrency: String? = null,
    @SerializedName("counter_currency") val counterCurrency: String? = null,
    /** What was added to the wallet, in [amountCurrency]. */
    val amount: String? = null,
    @SerializedName("amount_currency") val amountCurrency: String? = null,
    val price: String? = null,
    val fee: String? = null,
    @SerializedName("reward_points") val rewardPoints: TradeRewardPoints? = null,
    /** Lets the order's details offer to cancel it. */
    var enableCancellation: Boolean = false,
) : Parcelable

/** The result of a card or GrabPay payment: the order it paid. */
data class CheckoutPaymentStatus(
    @SerializedName("reference_id") val referenceId: String? = null,
    val status: String? = null,
)

/** What the GrabPay page hands back on its result URL. */
data class GrabPaymentResult(
    val code: String? = null,
    val state: String? = null,
    val error: String? = null,
)

/** The body of the order calls that pay by a chosen method (`v1_orders/new_*_order`). */
data class PaymentRequest(
    @SerializedName("order_quote_id") val orderQuoteId: String? = null,
    @SerializedName("base_currency") val baseCurrency: String? = null,
    @SerializedName("counter_currency") val counterCurrency: String? = null,
    val amount: String? = null,
    @SerializedName("payment_method") val paymentMethod: String? = null,
    @SerializedName("card_uuid") val cardUUID: String? = null,
)

/** A fee percent (`v1_orders/reload_fee`). */
data class FeeResponse(@SerializedName("fee_percent") val feePercent: BigDecimal? = null) {
    fun feePercent(): BigDecimal? = feePercent
    /** The fee, as the legacy trade screens reload it. */
    val fee: BigDecimal? get() = feePercent
}

/** The discount of a promo code (`v1_orders/validate_reduced_fee_code`). */
data class PromoCodeDiscount(val amount: BigDecimal? = null, val percent: BigDecimal? = null) {
    fun amount(): BigDecimal? = amount
    fun percent(): BigDecimal? = percent
}

/** A validated promo code: the voucher it is, by [type]. */
data class PromoCodeResponse(
    val id: String? = null,
    val code: String? = null,
    val type: String? = null,
    val amount: BigDecimal? = null,
    @SerializedName("max_amount_off") val maxAmountOff: BigDecimal? = null,
    @SerializedName("fee_percentage") val feePercentage: BigDecimal? = null,
    val currency: String? = null,
    @SerializedName("expired_at") val expiredAt: String? = null,
) {
    fun isAmount(): Boolean = type == voucherTypeNames.reduceFeeName()
    fun isPercent(): Boolean = type == voucherTypeNames.promotionName()
    fun code(): PromoCodeDiscount? = PromoCodeDiscount(amount, feePercentage)

    /** As the legacy card buy reads the voucher: a promotion applies its fee rate, a reduce-fee voucher takes its rate off the fee. */
    val isApplied: Boolean get() = isPercent()
    val isDiscount: Boolean get() = isAmount()
    val promoCode: PromoCodeRates get() = PromoCodeRates(appliedFeeRate = feePercentage, discountRate = amount)

    /** The rates of a voucher, as fractions (0.1 is 10 %). */
    data class PromoCodeRates(val appliedFeeRate: BigDecimal?, val discountRate: BigDecimal?)

    /** The voucher types the exchange names. */
    object voucherTypeNames {
        fun reduceFeeName() = "reduce_fee"
        fun promotionName() = "promotion"
    }
}

/** A coin the exchange trades. */
data class TradingCurrency(
    val symbol: String? = null,
    val name: String? = null,
    @SerializedName("icon_url") val iconUrl: String? = null,
)

/** The coins and fiats the exchange trades (`wallet/trading_supported_currencies`). */
data class SupportedCurrencies2(
    val cryptos: List<TradingCurrency>? = null,
    val fiats: List<String>? = null,
) {
    /** The coins, as the coin screens cache them. */
    val currencies: List<TradingCurrency>? get() = cryptos
}

/** A coin's description (`crypto_informations`). */
data class CryptoInformation(
    val currency: String? = null,
    val name: String? = null,
    val description: String? = null,
)

/** A coin's details. */
data class CurrencyDetails(val currency: String? = null, val name: String? = null)

/** A coin's market figures from CoinGecko (`coins/markets`). */
data class CoinGeckoMarket(
    val id: String? = null,
    val symbol: String? = null,
    val name: String? = null,
    @SerializedName("current_price") val currentPrice: BigDecimal? = null,
)

/** The Earn product group of a coin (`earns/product_exists`); null when the coin has none. */
data class EarnGroupIdResult(@SerializedName("group_id") val groupId: String? = null)

/** Whether recurring buys are offered for a coin (`dca/display_dca_promo_button`). */
data class DcaPromoStatus(@SerializedName("is_supported") val isSupported: Boolean = false)
