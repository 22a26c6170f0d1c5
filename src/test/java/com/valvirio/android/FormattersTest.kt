/*
 * Pins the formatters' outputs: grouping, cutting to each currency's decimals, trimming of zeros,
 * and dates parsed from the server.
 */
package com.valvirio.android

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class FormattersTest {
    @Test
    fun pricesAreGroupedAndCutToTheirCurrencysDecimals() {
        // Without a currency, all eight decimals are kept. Input that is not a number gives
        // "0.00".
        assertEquals("0.00213377", PriceFormatter.format("0.00213377"))
        assertEquals("0.00", PriceFormatter.format("not a number"))
        assertEquals("1,234.00", PriceFormatter.format("1,234", "SGD"))
        // Cut, not rounded: 0.123456789 keeps eight decimals as 0.12345678, where rounding would
        // give …79.
        assertEquals("0.12345678", PriceFormatter.format("0.123456789", "BTC"))
        assertEquals("0.12345", PriceFormatter.formatAmount("0.12345000"))
        // formatAmount trims trailing zeros but keeps at least two decimals.
        assertEquals("12.00", PriceFormatter.formatAmount("12"))
        assertEquals("0.000123", PriceFormatter.formatPrice("0.000123"))
        // 64000.129 becomes 64,000.12, so this is also cut.
        assertEquals("64,000.12", PriceFormatter.formatPrice("64000.129"))
    }

    @Test
    fun percentagesKeepTwoDecimalsWithoutTrailingZeros() {
        assertEquals("0.5", DecimalPercentFormatter.format("0.50"))
        // 1.259 becomes 1.25, cut to two decimals.
        assertEquals("1.25", DecimalPercentFormatter.format(1.259))
        assertEquals("1234.5", DecimalPercentFormatter.normalize("1,234.5 "))
        assertEquals("1234.5", DecimalUtils.parseDecimal("1,234.50").stripTrailingZeros().toPlainString())
    }

    @Test
    fun serverDatesAreShownInTheScreensPattern() {
        assertEquals("Mar 05, 2024", DateFormatter.format("MMM dd, yyyy", "2024-03-05T10:15:30.000+08:00"))
        assertEquals("Mar 05, 2024", DateFormatter.format("MMM dd, yyyy", "2024-03-05"))
        // Text that cannot be parsed as a date gives null.
        assertNull(DateFormatter.format("MMM dd, yyyy", "yesterday"))
    }
}
