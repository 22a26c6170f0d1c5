package com.valvirio.android

/** The coins and currencies the exchange supports, by code, as the wallet stores them. */
class CoinRepository private constructor() {
    private val currencies = LinkedHashMap<String, CryptoCurrency>()

    fun getCurrency(code: String?): CryptoCurrency? = code?.let { currencies[it.uppercase()] }

    fun getCryptoCurrency(code: String?): CryptoCurrency? = getCurrency(code)?.takeIf { it.type != "fiat" }

    companion object {
        private val instance = CoinRepository()

        @JvmStatic
        fun getInstance(): CoinRepository = instance
    }
}
