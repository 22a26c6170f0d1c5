package com.valvirio.android

import java.math.BigDecimal
import java.math.RoundingMode

/** Percentages as the app shows them: at most two decimals, no trailing zeros ("0.50" → "0.5"). */
object DecimalPercentFormatter {

    /** [value] (a number or its text) as a percentage figure; not a number → "0". */
    fun format(value: Any?): String {
        val number = when (value) {
            is BigDecimal -> value
            is Number -> BigDecimal(value.toString())
            else -> normalize(value?.toString()).toBigDecimalOrNull()
        } ?: BigDecimal.ZERO
        return number.setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
    }

    /** A typed number without its grouping commas and spaces, e.g. "1,234.5 " → "1234.5". */
    fun normalize(text: String?): String = text.orEmpty().replace(",", "").trim()
}
