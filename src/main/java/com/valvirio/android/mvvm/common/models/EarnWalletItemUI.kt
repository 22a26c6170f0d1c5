/*
 * Holds one wallet's crypto and fiat balances and turns them into display strings: each getter
 * formats its BigDecimal through PriceFormatter, then passes the result with
 * AppApplication.inBackground to mask.
 */
package com.valvirio.android.mvvm.common.models

import com.valvirio.android.PriceFormatter
import com.valvirio.android.mask
import com.valvirio.android.mvvm.AppApplication
import java.math.BigDecimal

data class EarnWalletItemUI(
        val currencyId: String,
        val currencySymbol: String,
        val fiatCurrency: String,
        val cryptoBalance: BigDecimal,
        val fiatBalance: BigDecimal
) {
        /**
         * toPlainString avoids exponent notation, so a balance of 1E-8 reaches the formatter as
         * 0.00000001.
         */
        fun getCryptoBalance2String() : String {
                return mask(
                        AppApplication.inBackground,
                        PriceFormatter.formatCryptoAmount(cryptoBalance.toPlainString())
                )
        }

        /**
         * The fiat text starts with an approximately-equal sign followed by the amount formatted
         * for fiatCurrency.
         */
        fun getFiatBalance2String() : String {
                return mask(
                        AppApplication.inBackground,
                        "\u2248 ${PriceFormatter.formatFiatAmount(fiatBalance.toPlainString(), fiatCurrency)}"
                )
        }
}
