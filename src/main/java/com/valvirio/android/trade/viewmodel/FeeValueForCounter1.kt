/*
 * Returns amount times price unrounded, with no fee rate applied.
 */
package com.valvirio.android.trade.viewmodel

import java.math.BigDecimal

private suspend fun feeValueForCounter1(amount: BigDecimal, price: BigDecimal): BigDecimal {
    return amount.multiply(price)
}
