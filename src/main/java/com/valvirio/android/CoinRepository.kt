package com.valvirio.android

/** The coins and currencies the exchange supports, by code, as the wallet stores them. */
class CoinRepository private constructor() {
    private val currencies = LinkedHashMap<String, CryptoCurrency>()

    fun getCurrency(code: String?): CryptoCurrency? = code?.let { currencies[it.uppercase()] }

    fun getCryptoCurrency(code: String?): CryptoCurrency? = getCurrency(code)?.takeIf { it.type != "fiat" }

    fun getCoin(code: String?): CryptoCurrency? = getCurrency(code)

    /** The currency's name, or its code where it is not known. */
    fun getCurrencyName(code: String?): String = getCurrency(code)?.name() ?: code.orEmpty()
    fun getName(code: String?): String = getCurrencyName(code)
    fun getCoinName(code: String?): String = getCurrencyName(code)
    fun getCoinIconUrl(code: String?): String = getIconUrl(code)

    /** The full address of the currency's icon; empty where it is not known. */
    fun getIconUrl(code: String?): String =
        getCurrency(code)?.iconUrl?.let { if (it.startsWith("http")) it else AppConfig.iconBaseUrl() + it }.orEmpty()

    fun getCurrencyIconUrl(code: String?): String = getIconUrl(code)

    /** The flag icon of the user's fiat, as last stored with the currencies. */
    var flag: String? = null
        private set

    /** Keeps the exchange's currencies, by code, and the flag of the user's fiat. */
    fun store(supported: SupportedCurrencies, flag: String?) {
        currencies.clear()
        supported.currencies.forEach { currency -> currency.symbol?.let { currencies[it.uppercase()] = currency } }
        this.flag = flag
    }

    fun updateSupportedCurrencies(supported: SupportedCurrencies, flag: String?) = store(supported, flag)

    val cryptoCurrencies: List<CryptoCurrency> get() = currencies.values.filter { it.type != "fiat" }
    val fiatCurrencies: List<CryptoCurrency> get() = currencies.values.filter { it.type == "fiat" }
    val cryptoSymbols: List<String> get() = cryptoCurrencies.mapNotNull { it.symbol }

    companion object {
        private val instance = CoinRepository()

        @JvmStatic
        fun getInstance(): CoinRepository = instance

        @JvmStatic
        fun getCurrencyManager(): CoinRepository = instance

        @JvmStatic
        fun get(): CoinRepository = instance

        @get:JvmName("currencyManagerValue")
        val currencyManager: CoinRepository get() = instance

        fun instance(): CoinRepository = instance
    }
}
