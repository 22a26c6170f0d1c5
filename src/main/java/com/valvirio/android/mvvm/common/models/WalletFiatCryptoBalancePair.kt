/*
 * Holds one wallet's crypto balance together with its fiat value and turns them into display text.
 * The data comes from the primary constructor or from a stored RoomWalletCrypto row. Prices are
 * never stored: every getter asks CryptoPriceManager again, so its result follows the latest
 * prices. Amount text goes through PriceFormatter and then TextFormatter.mask.
 */
package com.valvirio.android.mvvm.common.models

import android.content.Context
import com.valvirio.android.AnalyticsTracker
import com.valvirio.android.PriceFormatter
import com.valvirio.android.TextFormatter
import com.valvirio.android.decimalPlaces
import com.valvirio.android.mvvm.AppApplication
import com.valvirio.android.mvvm.common.firebase.CryptoPriceManager
import java.math.BigDecimal

data class WalletFiatCryptoBalancePair(
        var cryptoTicker: String? = "",
        var fiatTicker: String? = "",
        var cryptoBalance: BigDecimal = BigDecimal.ZERO,
        var fiatBalance: BigDecimal = BigDecimal.ZERO,
        var cor: String? = "",
        var iconUrl: String? = "",
        var chartUrl: String? = null,
        var priceChangePercentage: Double? = null,
        var walletIcon: String? = null
) {
    // Balances that can't be parsed as numbers fall back to zero.
    constructor(item: RoomWalletCrypto) : this(
            item.cryptoTicker,
            item.fiatTicker,
            item.cryptoBalance.toBigDecimalOrNull() ?: BigDecimal.ZERO,
            item.fiatBalance.toBigDecimalOrNull() ?: BigDecimal.ZERO,
            AnalyticsTracker.AppConfig.defaultCor(),
            item.iconUrl,
            null,
            null
    )

    /**
     * toPlainString avoids scientific notation, so a balance of 1E+3 reaches the formatter as
     * 1000.
     */
    fun getCryptoBalanceString(context: Context) = TextFormatter.mask(
            context,
            PriceFormatter.formatAmount(cryptoBalance.toPlainString())
    )

    val decimalContainMask: String
        get() {
            // Uses the application context, so this getter needs no Context from the caller.
            val context = AppApplication.appContext
            // When the ticker has no supported price, the fiat value shows as --. Otherwise the
            // formatted amount gets a ≈ prefix.
            val decimal = when (CryptoPriceManager.hasSupportPrice(cryptoTicker)) {
                false -> "--"
                // A null fiatTicker becomes an empty string, both for the currency label and for
                // the decimal-places lookup.
                true -> "\u2248 ${PriceFormatter.formatAmount(
                        fiatBalance.toPlainString(),
                        fiatTicker ?: "",
                        (fiatTicker ?: "").decimalPlaces()
                )}"
            }
            return TextFormatter.mask(context, decimal)
        }

    val priceChangePercentageString: String?
        get() {
            return priceChangePercentage?.let {
                // Only values above zero get a plus sign, and negative values keep the minus sign
                // from Double's text. For example, 2.5 gives +2.5%, -1.2 gives -1.2% and 0.0 gives
                // 0.0%.
                val sign = if (it > 0) "+" else ""
                "$sign$it%"
            }
        }

    /**
     * A missing price becomes zero, so a caller can't tell an unknown price from a zero one.
     */
    val buy: BigDecimal
        get() {
            return CryptoPriceManager.getBuyPrice(cryptoTicker, fiatTicker) ?: BigDecimal.ZERO
        }

    /**
     * Passes the manager's string through unchanged, including null.
     */
    val buyPrice2String: String?
        get() {
            return CryptoPriceManager.getBuyPrice2String(cryptoTicker, fiatTicker)
        }

    /**
     * Uses the same zero fallback as buy, but for the sell price.
     */
    val sell: BigDecimal
        get() {
            return CryptoPriceManager.getSellPrice(cryptoTicker, fiatTicker) ?: BigDecimal.ZERO
        }

    val sellPrice2String: String?
        get() {
            return CryptoPriceManager.getSellPrice2String(cryptoTicker, fiatTicker)
        }

    val upPriceChangePercentage: Boolean?
        get() {
            return priceChangePercentage?.let {
                // Zero counts as up here, although priceChangePercentageString gives 0.0 no plus
                // sign. Null stays null.
                it >= 0
            }
        }

}
