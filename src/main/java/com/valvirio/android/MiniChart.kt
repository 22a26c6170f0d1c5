package com.valvirio.android

import java.math.BigDecimal

/** A coin's small price chart: its recent prices, oldest first, and the change over them in percent. */
data class MiniChart(
    val prices: List<BigDecimal> = emptyList(),
    val change: BigDecimal? = null,
)
