package com.valvirio.android

import com.valvirio.android.mvvm.common.firebase.CryptoPriceManager
import com.valvirio.android.mvvm.common.models.WalletFiatCryptoBalancePair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The wallet cache in the app's Room database (schema v4, table tbl_crypto), as the app's Koin builds it. */
@RunWith(RobolectricTestRunner::class)
class RoomRepositoryTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun walletRowsAreCachedWithTheirPricesOnePerCoinAndFiatAndRowsWithoutTickersAreSkipped() {
        AppStart.run()
        val repository = GlobalContext.get().get<RoomRepository>()
        // ZZZ is a coin without a price.
        CryptoPriceManager.addSupportPriceCrypto("BTC")
        CryptoPriceManager.addBuyPrice("BTC", "SGD", "50000".toBigDecimal())
        CryptoPriceManager.addSellPrice("BTC", "SGD", "49000".toBigDecimal())

        // The app reaches the database off the main thread (the wallet view model's io dispatcher).
        val rows = runBlocking(Dispatchers.IO) {
            repository.saveCryptos(listOf(
                WalletFiatCryptoBalancePair("BTC", "SGD", "0.5".toBigDecimal()),
                WalletFiatCryptoBalancePair("ZZZ", "SGD", "2".toBigDecimal()),
                WalletFiatCryptoBalancePair(null, "SGD", "1".toBigDecimal()),
            ))
            repository.saveCryptos(listOf(WalletFiatCryptoBalancePair("BTC", "SGD", "0.7".toBigDecimal())))
            repository.loadCryptos().associateBy { it.cryptoTicker }
        }
        assertEquals(setOf("BTC", "ZZZ"), rows.keys)
        assertEquals(listOf("0.7", "50000", "49000", "true"), rows.getValue("BTC").let { listOf(it.cryptoBalance, it.buy, it.sell, "${it.isSupportPrice}") })
        assertEquals(listOf("0", "0", "false"), rows.getValue("ZZZ").let { listOf(it.buy, it.sell, "${it.isSupportPrice}") })
    }
}
