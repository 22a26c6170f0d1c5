package com.valvirio.android.mvvm.common.models

import java.math.BigDecimal

/** A row of the wallet's earn tab: a coin held in earn products and its value in [fiatCurrency]. */
data class EarnWalletItemUI(
    val currencyId: String,
    val currencySymbol: String,
    val fiatCurrency: String,
    val cryptoBalance: BigDecimal,
    val fiatBalance: BigDecimal,
)
