/*
 * Passes base, counter and price, in that order, unchanged into a new DepthPriceRequest.
 */
package com.valvirio.android.trade.viewmodel

import com.valvirio.android.DepthPriceRequest
import java.math.BigDecimal

private suspend fun mTriggerBaseChanged1(base: String, counter: String, price: BigDecimal): DepthPriceRequest {
    return DepthPriceRequest(base, counter, price)
}
