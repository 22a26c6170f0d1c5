/*
 * Holds crypto prices in memory, shared process-wide through this object. Buy and sell prices sit
 * in two maps keyed by the crypto and fiat codes joined with no separator, so BTC and USD give the
 * key BTCUSD. A set records which cryptos have prices, and the string getters check it before
 * reading the maps. A PriceInfo list for the lock screen is cached alongside.
 */
package com.valvirio.android.mvvm.common.firebase

import com.valvirio.android.PriceFormatter
import com.valvirio.android.PriceInfo
import java.math.BigDecimal

object CryptoPriceManager {

    val hashBuyPrice : HashMap<String, BigDecimal> = HashMap()
    val hashSellPrice : HashMap<String, BigDecimal> = HashMap()
    private val hashSupportCryptoPrice : HashSet<String> = HashSet() // 是否支持Price
    val cacheLockScreenCrypto : ArrayList<PriceInfo> = ArrayList()

    fun addSupportPriceCrypto(crypto : String) {
        hashSupportCryptoPrice.add(crypto)
    }

    fun getBuyPrice2String(crypto: String?, fiat: String?): String {

        return if (!hashSupportCryptoPrice.contains(crypto)) {
            "--"
        } else {
            // A missing price, or one whose plain string is exactly 0, is formatted as 0.0. A
            // price of 0.00 does not match "0" as a string, so it passes through unchanged.
            PriceFormatter.formatPrice(
                if (hashBuyPrice[crypto + fiat]?.toPlainString() == "0" || hashBuyPrice[crypto + fiat] == null) "0.0" else hashBuyPrice[crypto + fiat]?.toPlainString()
            )
        }
    }

    fun getSellPrice2String(crypto: String?, fiat: String?): String {
        return if (!hashSupportCryptoPrice.contains(crypto)) {
            "--"
        } else {
            PriceFormatter.formatPrice(
                if (hashSellPrice[crypto + fiat]?.toPlainString() == "0" || hashSellPrice[crypto + fiat] == null) "0.0" else hashSellPrice[crypto + fiat]?.toPlainString()
            )
        }
    }

    /**
     * Clears and refills the same list, so code holding this reference sees the new entries.
     */
    fun updateCachedLockScreenCrypto(list: List<PriceInfo>) {
        this.cacheLockScreenCrypto.clear()
        this.cacheLockScreenCrypto.addAll(list)
    }

    /**
     * A null price is skipped, which keeps any earlier price for the pair.
     */
    fun addBuyPrice(crypto: String, fiat: String, price: BigDecimal?) {
        price?.let {
            hashBuyPrice[crypto + fiat] = price
        }
    }

    fun addSellPrice(crypto: String, fiat: String, price: BigDecimal?) {
        price?.let {
            hashSellPrice[crypto + fiat] = price
        }
    }

    /**
     * Reads the map directly without the support check and returns null for an unknown pair.
     */
    fun getBuyPrice(crypto: String?, fiat: String?): BigDecimal? {
        return hashBuyPrice[crypto+fiat]
    }

    fun getSellPrice(crypto: String?, fiat: String?): BigDecimal? {
        return hashSellPrice[crypto+fiat]
    }

    fun hasSupportPrice(crypto: String?): Boolean {
        return hashSupportCryptoPrice.contains(crypto)

    }
}
