/*
 * Orders wallet balance pairs and currency lists in place, with a fixed rank for a few main
 * tickers used as a tie-breaker. The direction for each criterion is kept in AppPreferences under
 * TICKER, PRICE and HOLDING. defaultSort reads all three and applies the first non-zero one, or
 * falls back to the balance-then-rank order. Numeric comparators go through getCompare, so null
 * amounts act as zero and "down" means largest first. Every sort mutates the passed list through
 * Collections.sort, which is stable.
 */
package com.valvirio.android.mvvm.common.models

import com.valvirio.android.AppPreferences
import com.valvirio.android.CryptoCurrency
import java.math.BigDecimal
import java.util.Collections
import java.util.Hashtable

class WalletSorter {

    companion object {

        // Fixed ranking of the main tickers; any other ticker ranks after these
        private val table = Hashtable<String, Int>()

        /**
         * Unlisted and null tickers get table.size, which is 5, so they rank after XRP; lookups
         * are case-sensitive, so "btc" counts as unlisted.
         */
        init {
            table["BTC"] = 0
            table["ETH"] = 1
            table["BCH"] = 2
            table["LTC"] = 3
            table["XRP"] = 4
        }

        /**
         * In sort, 1 and 2 pick a direction and 0 means the default order; any other value leaves
         * the list untouched.
         */
        fun setSortingType(criteria: String, type: Int) {
            AppPreferences.put(criteria, type)
        }

        /**
         * Returns 0 when nothing was stored for the key, which defaultSort treats as unset.
         */
        fun getSortingType(criteria: String?): Int
                = AppPreferences.readPreference(criteria, 0)

        /**
         * Inside the companion, this extension and defaultSort(pairs) would compile to the same
         * JVM signature, so the extension is exported under another name.
         */
        @JvmName("defaultSortOf")
        fun MutableList<WalletFiatCryptoBalancePair>.defaultSort() = defaultSort(this)

        fun defaultSort(pairs: MutableList<WalletFiatCryptoBalancePair>) {

            // Precedence is TICKER, then PRICE, then HOLDING: if TICKER is 2 and HOLDING is 1,
            // only the ticker sort runs, and HOLDING is ignored until TICKER is reset to 0.
            val tickerType = getSortingType("TICKER")
            val priceType = getSortingType("PRICE")
            val holdingType = getSortingType("HOLDING")

            when {
                tickerType != 0 -> sort("TICKER", tickerType, pairs)
                priceType != 0 -> sort("PRICE", priceType, pairs)
                holdingType != 0 -> sort("HOLDING", holdingType, pairs)
                else -> sortBalancePair(pairs)
            }
        }

        // Sorting type: 0 = default order, 1 = down, 2 = up
        private fun sort(criteria: String, sortingType: Int, pairs: MutableList<WalletFiatCryptoBalancePair>) {

            // Criteria names match case-insensitively; an unknown name leaves the list as it was.
            when {

                criteria.equals("TICKER", ignoreCase = true) -> {
                    when (sortingType) {
                        0 -> sortBalancePair(pairs)
                        1 -> sortTickerDown(pairs)
                        2 -> sortTickerUp(pairs)
                    }
                }

                criteria.equals("PRICE", ignoreCase = true) -> {
                    when (sortingType) {
                        0 -> sortBalancePair(pairs)
                        1 -> sortPriceDown(pairs)
                        2 -> sortPriceUp(pairs)
                    }
                }

                criteria.equals("HOLDING", ignoreCase = true) -> {
                    when (sortingType) {
                        0 -> sortBalancePair(pairs)
                        1 -> sortHoldingDown(pairs)
                        2 -> sortHoldingUp(pairs)
                    }
                }
            }
        }

        /**
         * Largest fiat balance first, since getCompare already reverses the natural order.
         */
        private fun sortHoldingDown(pairs: MutableList<WalletFiatCryptoBalancePair>) {
            Collections.sort(pairs) { pair1, pair2 ->
                getCompare(pair1.fiatBalance, pair2.fiatBalance)
            }
        }

        /**
         * Negating getCompare gives the smallest balance first.
         */
        private fun sortHoldingUp(pairs: MutableList<WalletFiatCryptoBalancePair>) {
            Collections.sort(pairs) { pair1, pair2 ->
                -getCompare(pair1.fiatBalance, pair2.fiatBalance)
            }
        }

        /**
         * Highest buy price first, with a missing price placed where zero would be.
         */
        private fun sortPriceDown(pairs: MutableList<WalletFiatCryptoBalancePair>) {
            Collections.sort(pairs) { pair1, pair2 ->
                getCompare(pair1?.buy, pair2?.buy)
            }
        }

        private fun sortPriceUp(pairs: MutableList<WalletFiatCryptoBalancePair>) {
            Collections.sort(pairs) { pair1, pair2 ->
                -getCompare(pair1?.buy, pair2?.buy)
            }
        }

        /**
         * Reverse order of the ticker text, so a null ticker, compared as the empty string, ends
         * up last; the comparison is by character code, so case matters.
         */
        private fun sortTickerDown(pairs: MutableList<WalletFiatCryptoBalancePair>) {
            Collections.sort(pairs) { pair1, pair2 ->
                -(pair1.cryptoTicker ?: "").compareTo(pair2.cryptoTicker ?: "")
            }
        }

        /**
         * Ascending ticker text, so null tickers come first as empty strings.
         */
        private fun sortTickerUp(pairs: MutableList<WalletFiatCryptoBalancePair>) {
            Collections.sort(pairs) { pair1, pair2 ->
                (pair1.cryptoTicker ?: "").compareTo(pair2.cryptoTicker ?: "")
            }
        }

        // Descending comparison, null values count as zero
        fun getCompare(l: BigDecimal?, r: BigDecimal?): Int {
            // BigDecimal.compareTo ignores scale, so 1.0 and 1.00 tie.
            val balance1 = l ?: BigDecimal.ZERO
            val balance2 = r ?: BigDecimal.ZERO
            // Negating puts larger first: getCompare(5, 3) is -1, so 5 precedes 3.
            return -1 * balance1.compareTo(balance2)
        }

        fun sortBalancePair(pairs: MutableList<WalletFiatCryptoBalancePair>?) {
            if (pairs.isNullOrEmpty()) {
                return
            }

            // Ranks are worked out once per element before sorting, so the comparator only looks
            // them up.
            val hashtable = Hashtable<WalletFiatCryptoBalancePair, Int?>()

            for (pair in pairs) {
                val ticker = pair.cryptoTicker

                if (ticker != null && table.containsKey(ticker)) {
                    hashtable.put(pair, table[ticker])
                } else {
                    hashtable.put(pair, table.size)
                }
            }

            // Order is balance descending, then ticker rank, then ticker text. Zero-balance BTC
            // and ETH compare on ranks 0 and 1, so BTC comes first; ADA and DOGE both rank 5, so
            // ADA precedes DOGE.
            Collections.sort(pairs) { pair1, pair2 ->
                val comparison = getCompare(pair1?.fiatBalance, pair2?.fiatBalance)

                if (comparison != 0) {
                    return@sort comparison
                } else {
                    // Every element was ranked in the loop above, so the lookup finds a value.
                    val indexBase = hashtable[pair1]!!
                    val indexTarget = hashtable[pair2]!!

                    when {
                        indexBase < indexTarget -> return@sort -1
                        indexBase > indexTarget -> return@sort 1
                        else -> {
                            val tickerBase = pair1?.cryptoTicker ?: ""
                            val tickerTarget = pair2?.cryptoTicker ?: ""
                            return@sort tickerBase.compareTo(tickerTarget)
                        }
                    }
                }
            }
        }

        /**
         * Amounts are ignored here: the order is ticker rank, then ticker text.
         */
        fun sortCurrency(currencies: List<CryptoCurrency>?) {
            val hashtable = Hashtable<CryptoCurrency, Int?>()
            currencies?.let {
                for (currency in it) {
                    val ticker = currency.ticker

                    if (ticker != null && table.containsKey(ticker)) {
                        hashtable.put(currency, table[ticker])
                    } else {
                        hashtable.put(currency, table.size)
                    }
                }
            }

            // A null list returns unchanged; the ranking loop above already skipped it.
            if (currencies == null) {
                return
            }

            // Sorts the given list in place, so the list object must be modifiable at runtime even
            // though the parameter is typed as a read-only List.
            Collections.sort(currencies) { currency1, currency2 ->

                val indexBase: Int = hashtable[currency1] ?: -1
                val indexTarget: Int = hashtable[currency2] ?: -1

                when {
                    indexBase < indexTarget -> -1
                    indexBase > indexTarget -> 1
                    else -> (currency1.ticker ?: "").compareTo(currency2.ticker ?: "")
                }
            }
        }
    }
}
