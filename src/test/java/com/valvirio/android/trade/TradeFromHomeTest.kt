package com.valvirio.android.trade

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.valvirio.R
import com.valvirio.android.flutter.FlutterApp
import com.valvirio.android.trade.ui.fragment.confirm.TradeConfirmFragment
import com.valvirio.android.trade.ui.fragment.main.TradeBuyFragment
import com.valvirio.android.trade.ui.fragment.result.TradeOrderSuccessFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal
import java.time.Duration

/** A signed-in user, from the app's start, opens a buy from the home screen and buys BTC with the SGD wallet. */
@RunWith(RobolectricTestRunner::class)
class TradeFromHomeTest {
    private val app = FlutterApp()

    @After
    fun tearDown() = app.stop()

    @Test
    fun theHomeScreenOpensABuyThatMovesTheQuotedAmounts() {
        app.start()
        val account = app.server.state.accounts.getValue("dart@mail.test")
        account.balances["SGD"] = BigDecimal("5000")
        val btc = account.balance("BTC")

        app.call("ENGINE_NEW_MAIN", "BOTTOM_NAV", "METHOD_OPEN_PAYMENT_METHOD_SCREEN",
            mapOf("baseCurrency" to "BTC", "counterCurrency" to "SGD", "amount" to 0.0, "paymentMethod" to ""))
        assertEquals(com.valvirio.android.trade.R.id.buySellSwapParentFragment, app.destination())
        val buy = childOf<TradeBuyFragment>(current())
        waitFor { buy.mViewModel.mPairUserInfo.value != null && buy.binding.layoutCounter.edtInput.isEnabled }
        buy.binding.layoutCounter.edtInput.requestFocus()
        buy.binding.layoutCounter.edtInput.setText("1000")
        waitFor { buy.mViewModel.mDepthPriceLatest.value > BigDecimal.ZERO }
        tap(buy.binding.btnPreview)
        waitFor { host().childFragmentManager.fragments.any { it is TradeConfirmFragment<*> && it.view != null } }
        val confirm = host().childFragmentManager.fragments.filterIsInstance<TradeConfirmFragment<*>>().single()
        val order = confirm.mViewModel.mTradeOrderModel!!
        tap(confirm.requireView().findViewById<View>(com.valvirio.android.trade.R.id.btnConfirmBuy)!!)
        waitFor { current() is TradeOrderSuccessFragment }
        assertEquals(0, BigDecimal("4000").compareTo(account.balance("SGD")))
        assertEquals(btc.add(BigDecimal(order.counterAmount)), account.balance("BTC"))
    }

    private fun host() = app.activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

    private fun current(): Fragment? = host().childFragmentManager.primaryNavigationFragment

    private inline fun <reified F : Fragment> childOf(parent: Fragment?): F {
        waitFor { parent!!.childFragmentManager.fragments.any { it is F && it.view != null } }
        return parent!!.childFragmentManager.fragments.filterIsInstance<F>().single()
    }

    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
