/*
 * Caches wallet balance pairs as rows together with the current buy and sell prices, and reads the
 * rows back. All access goes through the wallet DAO of the database handed in.
 */
package com.valvirio.android

import com.valvirio.android.mvvm.common.firebase.CryptoPriceManager
import com.valvirio.android.mvvm.common.models.RoomWalletCrypto
import com.valvirio.android.mvvm.common.models.WalletFiatCryptoBalancePair
import com.valvirio.android.mvvm.feature.rooms.AppDatabase
import java.math.BigDecimal

/** The app's local cache: the wallet rows with their last prices. */
class RoomRepository(private val database: AppDatabase) {

    fun saveCryptos(list: List<WalletFiatCryptoBalancePair>) {
        // Pairs missing either ticker are skipped, so fewer rows than inputs may be written, or
        // none.
        database.walletDao().insertAll(list.mapNotNull { item ->
            val crypto = item.cryptoTicker ?: return@mapNotNull null
            val fiat = item.fiatTicker ?: return@mapNotNull null
            // Values become plain strings, so 1E-8 is stored as 0.00000001. A missing price is
            // stored as 0.
            RoomWalletCrypto(
                crypto, fiat, item.cryptoBalance.toPlainString(), item.fiatBalance.toPlainString(),
                (CryptoPriceManager.getBuyPrice(crypto, fiat) ?: BigDecimal.ZERO).toPlainString(),
                (CryptoPriceManager.getSellPrice(crypto, fiat) ?: BigDecimal.ZERO).toPlainString(),
                item.iconUrl, CryptoPriceManager.hasSupportPrice(crypto)
            )
        })
    }

    fun loadCryptos(): List<RoomWalletCrypto> = database.walletDao().getAll()
}
