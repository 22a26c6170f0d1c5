/*
 * Returns price times amount times feeRate, an unrounded BigDecimal product.
 */
package com.valvirio.android.trade.viewmodel

import java.math.BigDecimal

private suspend fun feeValueForBase1(amount: BigDecimal, price: BigDecimal, feeRate: BigDecimal): BigDecimal {
    return price.multiply(amount).multiply(feeRate)
}
