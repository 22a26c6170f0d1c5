/*
 * Runs TradeOrderMapper directly, without Android, and checks the status and type it gives and the
 * wallet named as payment. The helper always builds an ETH/USD order, so the expected wallet name
 * shows which side of the pair paid.
 */
package com.valvirio.android.history

import com.valvirio.android.TradeOrderDetail
import com.valvirio.android.TradeOrderMapper
import com.valvirio.android.TradeOrderParams
import com.valvirio.android.history.model.TradingTransactionStatus
import com.valvirio.android.history.model.TradingTransactionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** How an order's detail becomes a trading history entry: its status, type and the wallet that paid. */
class TradeOrderMapperTest {
    /**
     * The same id goes into both the detail and the params.
     */
    private fun map(status: Int, type: String, id: String = "9") = TradeOrderMapper().map(TradeOrderParams(
        TradeOrderDetail(id = id, status = status, type = type, baseCurrency = "ETH", counterCurrency = "USD"), id))

    @Test
    fun statusAndPayingWalletFollowTheOrder() {
        // Status -1 maps to CANCELLED, and a sell is paid from the base currency, giving "ETH
        // Wallet".
        val failedSell = map(-1, "OrderSell")!!
        assertEquals(TradingTransactionStatus.CANCELLED, failedSell.status)
        assertEquals(TradingTransactionType.SELL, failedSell.type)
        assertEquals("ETH Wallet", failedSell.paymentInfo.displayName)

        // Status 1 maps to PENDING, and a buy is paid from the counter currency, giving "USD
        // Wallet".
        val waitingBuy = map(1, "OrderBuy")!!
        assertEquals(TradingTransactionStatus.PENDING, waitingBuy.status)
        assertEquals("USD Wallet", waitingBuy.paymentInfo.displayName)
    }

    @Test
    fun anOrderWithoutIdIsNotShown() {
        // For this order the mapper returns null instead of an entry.
        assertNull(map(6, "OrderSwap", id = ""))
    }
}
