package com.valvirio.android.mvvm.common.models

import com.valvirio.android.PriceFormatter
import com.valvirio.android.mask
import com.valvirio.android.mvvm.AppApplication
import java.math.BigDecimal

data class EarnWalletItemUI(
        val cryptoIconUrl: String,
        val cryptoTicket: String,
        val fiatTicket: String,
        val cryptoBalance: BigDecimal,
        val fiatBalance: BigDecimal
) {
        /**
         * The balance text depends on whether the app is in the background when this is called,
         * not only on the fields, so re-read it after the app returns.
         */
        fun getCryptoBalance2String() : String {
                return mask(
                        AppApplication.isInBackground(),
                        PriceFormatter.formatCryptoAmount(cryptoBalance.toPlainString())
                )
        }

        fun getFiatBalance2String() : String {
                return mask(
                        AppApplication.isInBackground(),
                        "\u2248 ${PriceFormatter.formatFiatAmount(fiatBalance.toPlainString(), fiatTicket)}"
                )
        }
}
