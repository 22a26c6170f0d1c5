package com.valvirio.android

import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/**
 * The wallet data of the session, shared by the screens that show it: the country's wallet
 * settings (`wallet?country_code=`) as last loaded, under the names its readers use.
 */
class AppContainer private constructor() {
    var latestWalletData: CurrencyInfo? = null
    val walletData: CurrencyInfo? get() = latestWalletData
    val wallet: CurrencyInfo? get() = latestWalletData
    val currencyInfo: CurrencyInfo? get() = latestWalletData
    private var transactionTypes: Any? = null

    /** The wallet settings of the user's country, the only ones loaded. */
    fun getCurrencyInfo(code: String?): CurrencyInfo? = latestWalletData

    fun getUserData(userId: Any?): UserInfo? = AppConfig.userInfo

    /** The transaction types the history filters offer, in the chosen language. */
    fun setTransactionTypes(types: Any?) {
        transactionTypes = types
    }

    fun transactionTypes(): Any? = transactionTypes

    /** A value kept in the app's preferences under [key]. */
    fun provide(key: String) = StoredValue(key)

    class StoredValue(private val key: String) {
        fun value(): String? = AppPreferences.getString(key, null)
    }

    /** The signed-in user, as the wallet's partners know them. */
    val userManager = UserManager()

    class UserManager {
        fun getIdentityId(): String? = AppConfig.userId()
    }

    companion object {
        private val instance = AppContainer()

        fun get() = instance
        fun getInstance() = instance
        fun getExchange() = instance
        fun load(): AppContainer? = instance
        fun wallet() = instance

        /** The app's dependency container. */
        fun koin(): Koin = GlobalContext.get()
    }
}
