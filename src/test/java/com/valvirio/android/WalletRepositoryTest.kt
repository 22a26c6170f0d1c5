/*
 * Tests WalletRepository against the ExchangeServer through StandInApi. setUp signs up an account
 * holding 0.5 BTC and 100 SGD and stores its session token before each test. The repository's
 * calls are therefore authenticated from the first call.
 */
package com.valvirio.android

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class WalletRepositoryTest {
    private val api = StandInApi()
    private lateinit var wallet: WalletRepository

    @Before
    fun setUp() {
        api.start()
        // Both service arguments come from the v3 stack; their types are inferred from the
        // constructor.
        wallet = WalletRepository(api.context, api.v3(), api.v3())
        val account = api.server.state.signUp("ben@mail.test", "password1")
        account.balances["BTC"] = BigDecimal("0.5")
        account.balances["SGD"] = BigDecimal("100")
        // The key is stored after the Retrofit stack is built. This relies on the header lambda
        // being read when requests are made.
        ApiSecretProvider.store(api.server.state.openSession(account), null)
    }

    @After
    fun tearDown() = api.stop()

    @Test
    fun balancesAreValuedAtTheSellPriceOfTheirFiat() = AppStart.await {
        val btc = wallet.getSpotPrices("SGD").data!!.first { it.base == "BTC" }
        // The buy price is above the sell price, so the value check below tells which of the two
        // prices is used.
        assertTrue(btc.buyPrice!! > btc.sellPrice!!)
        val balances = wallet.getWalletBalances("SGD").data!!
        // BigDecimal.compareTo is used because equals would also compare scale, and 0.5 would not
        // equal 0.50.
        assertEquals(0, BigDecimal("0.5").compareTo(balances.cryptoBalances!!.getValue("BTC")))
        // The fiat value of a holding is the sell price times its amount, here sellPrice × 0.5.
        assertEquals(0, btc.sellPrice!!.multiply(BigDecimal("0.5")).compareTo(balances.balancesByTicker!!.getValue("BTC")))
        val accounts = wallet.getUserBalances().data!!
        assertEquals("SGD", accounts.fiatAccount().currency())
        // The total balance is the SGD cash plus the valued BTC: 100 + sellPrice × 0.5.
        assertEquals(0, (BigDecimal("100") + balances.balancesByTicker!!.getValue("BTC")).compareTo(accounts.totalBalance().amount))
    }

    @Test
    fun theCountrysWalletAndCurrenciesAndSettingsAreRead() = AppStart.await {
        assertEquals("SGD", wallet.getWalletData("SG").data?.fiatCurrency)
        assertTrue(wallet.getSupportedCurrencies().data!!.currencies.any { it.symbol == "USDT" && it.isStableCoin() })
        // The setting is changed after the repository exists, so the flag is read from the server
        // on each call.
        api.server.state.settings["new_kyc"] = true
        assertEquals(true, wallet.getFeatureFlags("new_kyc")?.isEnabled)
    }
}
