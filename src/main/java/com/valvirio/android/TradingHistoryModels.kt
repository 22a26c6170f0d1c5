package com.valvirio.android

import android.os.Bundle
import android.os.Parcelable
import android.widget.ImageView
import androidx.core.os.bundleOf
import com.valvirio.android.history.model.PaymentMethod
import com.valvirio.android.history.model.TradingTransactionStatus
import com.valvirio.android.history.model.TradingTransactionType
import kotlinx.parcelize.Parcelize

/** A saved card that paid an order: its last four digits and the icon of its scheme. */
@Parcelize
data class PaymentCard(val lastFourDigits: String = "", val iconUrl: String? = null) : Parcelable

/** How an order was paid: the method, the name shown for it and, for a card, the card. */
@Parcelize
data class PaymentInfo(
    val method: PaymentMethod = PaymentMethod.UNSPECIFIED,
    val displayName: String = "",
    val card: PaymentCard = PaymentCard(),
) : Parcelable

/** A fee promotion applied to an order: a percentage off, or a fixed [value]. */
@Parcelize
data class FeePromotion(val isPercentOff: Boolean = false, val value: String = "") : Parcelable

@Parcelize
data class FeeDetail(val promotion: FeePromotion? = null, val discountPercent: String = "") : Parcelable

/** One order of the trading history, as the history screens show it. */
@Parcelize
data class TradingHistory(
    val id: String,
    val displayOrderId: String,
    val type: TradingTransactionType,
    val status: TradingTransactionStatus,
    val statusText: String,
    val title: String,
    val amountText: String,
    val priceText: String,
    val paymentInfo: PaymentInfo,
    val feeDetail: FeeDetail,
    val isPromotionApplied: Boolean,
    val feeText: String,
) : Parcelable

/** An order's detail with the id it is shown under. */
class TradeOrderParams(val detail: TradeOrderDetail, val orderId: String)

/** Turns an order's detail (`v1_orders/{order_id}`) into the trading history entry shown for it. */
class TradeOrderMapper {
    fun map(params: TradeOrderParams): TradingHistory? {
        val detail = params.detail
        if (params.orderId.isEmpty()) return null
        val type = when (detail.type) {
            "OrderBuy" -> TradingTransactionType.BUY
            "OrderSell" -> TradingTransactionType.SELL
            "OrderSwap" -> TradingTransactionType.SWAP
            else -> TradingTransactionType.UNSPECIFIED
        }
        // Status 6 is filled and -1 failed; any other order is still in progress.
        val status = when (detail.status) {
            6 -> TradingTransactionStatus.COMPLETED
            -1 -> TradingTransactionStatus.CANCELLED
            else -> TradingTransactionStatus.PENDING
        }
        val base = detail.baseCurrency.orEmpty()
        val counter = detail.counterCurrency.orEmpty()
        // A buy is paid from the counter currency's wallet, a sell or swap from the base one's.
        val paidFrom = if (type == TradingTransactionType.BUY) counter else base
        return TradingHistory(
            id = params.orderId,
            displayOrderId = params.orderId,
            type = type,
            status = status,
            statusText = status.name.lowercase().replaceFirstChar { it.uppercase() },
            title = "${type.name.lowercase().replaceFirstChar { it.uppercase() }} $base",
            amountText = "${detail.amount.orEmpty()} ${detail.amountCurrency.orEmpty()}",
            priceText = "${detail.price.orEmpty()} $counter",
            paymentInfo = PaymentInfo(PaymentMethod.WALLET, "$paidFrom Wallet"),
            feeDetail = FeeDetail(),
            isPromotionApplied = false,
            feeText = "${detail.fee.orEmpty()} $counter",
        )
    }
}

/** The text and chip colours of a trading status. */
object StatusColorMapper {
    fun textColorRes(status: TradingTransactionStatus): Int = when (status) {
        TradingTransactionStatus.COMPLETED -> com.valvirio.R.color.buy_green
        TradingTransactionStatus.CANCELLED -> com.valvirio.R.color.sell_red
        else -> com.valvirio.R.color.history_status_pending
    }

    fun backgroundColorRes(status: TradingTransactionStatus): Int = when (status) {
        TradingTransactionStatus.COMPLETED -> com.valvirio.R.color.message_success_bg
        TradingTransactionStatus.CANCELLED -> com.valvirio.R.color.message_error_bg
        else -> com.valvirio.R.color.history_status_pending_bg
    }
}

/** Bundles of navigation arguments. */
object BundleFactory {
    fun of(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
}

/** Shows the icon of a payment method or card scheme. */
fun ImageView.bindImageToPaymentIcon(url: String?) = loadImage(url)

/** Goes back one screen. */
fun androidx.navigation.NavController.navigateBack() = popBackStack()
