package com.valvirio.android

import java.math.BigDecimal

/** The user picked a share of the balance on a trade screen's percent bar ([percentageLabel] names the quarter). */
data class PostTradeEvent(
    val baseCurrency: String,
    val counterCurrency: String,
    val exchangePrice: BigDecimal,
    val percentageLabel: String,
)

