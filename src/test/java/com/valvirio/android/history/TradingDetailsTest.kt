/*
 * Opens the trading details screen the way the order success screen does, navigating from the
 * credit card screen with a TradeOrderDetail under trade_order_detail. It then checks how the
 * order's fields are rendered.
 */
package com.valvirio.android.history

import androidx.core.os.bundleOf
import com.valvirio.R
import com.valvirio.android.TradeOrderDetail
import com.valvirio.android.appscreens.AppScreensApp
import com.valvirio.android.history.ui.trading.TradingDetailsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The details of a filled order, as the order's success screen opens them (history module). */
@RunWith(RobolectricTestRunner::class)
class TradingDetailsTest {
    private val app = AppScreensApp()

    @Before
    fun setUp() {
        app.start()
    }

    @After
    fun tearDown() = app.stop()

    @Test
    fun theOrderSuccessScreenOpensTheOrdersDetails() {
        // Status 6 renders as Completed. A buy's payment method is the counter currency's wallet,
        // SGD Wallet.
        val order = TradeOrderDetail(
            id = "42", status = 6, type = "OrderBuy", baseCurrency = "BTC", counterCurrency = "SGD",
            amount = "0.01", amountCurrency = "BTC", price = "90000", fee = "1.5",
        )
        // What the order's success screen hands on when "View order details" is tapped.
        app.open(R.id.creditCardFragment).host.navController.navigate(R.id.fragmentTradingDetails, bundleOf("trade_order_detail" to order))

        val details = app.screen<TradingDetailsFragment>()
        assertEquals("42", details.binding.tvOrderId.text.toString())
        // The title joins the order side and the base currency.
        assertEquals("Buy BTC", details.binding.tvTitle.text.toString())
        assertEquals("Completed", details.binding.tvBuyingCrypto.text.toString())
        assertEquals("SGD Wallet", details.binding.tvPaymentMethod.text.toString())
        // The fee 1.5 and the counter currency SGD appear in the promotion row after a "--"
        // prefix.
        assertEquals("-- 1.5 SGD", details.binding.tvPromotionApplied.text.toString())
    }
}
