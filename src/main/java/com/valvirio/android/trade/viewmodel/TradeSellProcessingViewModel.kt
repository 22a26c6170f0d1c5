/*
 * Sell-side processing model that adds no members and relies on the inherited order-detail
 * polling.
 */
package com.valvirio.android.trade.viewmodel

import com.valvirio.android.CreateTradeOrderUseCase
import com.valvirio.android.GetTradeOrderDetailUseCase

class TradeSellProcessingViewModel(
    private val createTradeOrderUseCase: CreateTradeOrderUseCase,
    private val getTradeOrderDetailUseCase: GetTradeOrderDetailUseCase,
) : TradeProcessingViewModel(getTradeOrderDetailUseCase) {

}
