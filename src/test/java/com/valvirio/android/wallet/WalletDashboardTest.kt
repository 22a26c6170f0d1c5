/*
 * Checks the wallet dashboard and the coin search end to end. setUp starts a fresh WalletApp, and
 * each test opens one destination. It then polls with app.until until data from the ExchangeServer
 * reaches the bound views. tearDown stops the app so no server or Koin context carries into the
 * next test.
 */
package com.valvirio.android.wallet

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvirio.R
import com.valvirio.android.wallet.ui.dashboard.WalletFragmentK
import com.valvirio.android.wallet.ui.search.CoinSearchFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The wallet screen and the coin search, against the exchange stand-in. */
@RunWith(RobolectricTestRunner::class)
class WalletDashboardTest {
    private val app = WalletApp()

    @Before
    fun setUp() {
        app.start()
    }

    @After
    fun tearDown() = app.stop()

    @Test
    fun theWalletShowsTheTotalAndTheFiatWalletsCashFromTheExchange() {
        val wallet = app.open(R.id.walletFragmentK).screen<WalletFragmentK>()
        // 1,000 SGD and 0.5 BTC at the sell price of 80,595 SGD.
        app.until { wallet.binding.tvWalletTotalBalance.text.toString() == "41,297.50" }
        assertEquals("SGD", wallet.binding.tvWalletCurrency.text.toString())
        app.until { texts(wallet.binding.layoutBalanceInfo.rvBalanceInfo).contains("1,000.00") }

        app.tap(wallet.binding.ivWalletMask)
        app.until { wallet.binding.tvWalletTotalBalance.text.toString() == "******" }
    }

    @Test
    fun theCoinSearchListsTheCoinsWhoseCodeHoldsTheText() {
        val search = app.open(R.id.coinSearch).screen<CoinSearchFragment>()
        val rows = app.activity.findViewById<RecyclerView>(com.valvirio.wallet.R.id.rvCoins)!!
        // More than one row means the unfiltered coin list has loaded, so the later drop to one
        // row comes from the filter.
        app.until { rows.childCount > 1 }
        search.binding.edtSearch.setText("xr")
        // The lowercase "xr" still leaves the XRP row, so the filter matches codes without regard
        // to case.
        app.until { rows.childCount == 1 }
        assertEquals("XRP", rows.getChildAt(0).findViewById<TextView>(com.valvirio.wallet.R.id.tvTicker)!!.text.toString())
    }

    /**
     * Collects the text of every TextView under view, depth-first, so a balance shown anywhere in
     * the pager's rows is found.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
