/*
 * Stand-in for the exchange backend: its in-memory state (accounts, sessions, balances, market
 * prices, currencies, settings), which the endpoint families read and change.
 */
package com.valvirio.stub

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID

class ExchangeState {

    class Account(
        val id: Int,
        val email: String,
        var password: String,
        val country: String,
    ) {
        /** Base32 secret of the account's authenticator; 2FA is on while it is set. */
        var twoFactorSecret: String? = null
        /** Secret that 2fa/status handed out, until 2fa/enable_2fa confirms it with a code. */
        var pendingTwoFactorSecret: String? = null
        /** Whether the user agrees to be contacted by e-mail and by phone (`users/pdpa_consent`). */
        var pdpaEmail = false
        var pdpaPhone = false
        var pdpaAnswered = false
        /** Locked by its owner (`users/lock_account`): it can't sign in. */
        var locked = false
        /** The user's KYC step (`user_verification/status`): "finished" once the identity is verified. */
        var kycStep = "phone_number"
        /** The code that brings the account's referrals. */
        val referralCode: String get() = "VAL%04d".format(id)
        val balances = HashMap<String, BigDecimal>()
        val favorites = mutableSetOf<String>()
        val priceAlerts = mutableListOf<PriceAlertEndpoints.Alert>()
        val recurringPlans = mutableListOf<RecurringEndpoints.Plan>()
        /** Earn subscriptions, the earn history and the coins whose earn news the user follows. */
        val earnSubscriptions = mutableListOf<EarnEndpoints.Subscription>()
        val earnHistory = mutableListOf<EarnEndpoints.HistoryItem>()
        val earnNotifications = mutableSetOf<String>()
        /** The guides (e.g. dca_user_guide) the user has seen. */
        val seenGuides = mutableSetOf<String>()
        /** The days (yyyy-MM-dd) the user checked in on, and the push tokens of their devices. */
        val checkIns = mutableListOf<String>()
        val pushTokens = mutableSetOf<String>()
        fun balance(currency: String): BigDecimal = balances[currency] ?: BigDecimal.ZERO
    }

    class Currency(val symbol: String, val name: String, val type: String, val decimals: Int, val stableCoin: Boolean)

    /** The address the server answers at, once it started; icons are full addresses on it. */
    var url = ""

    /** A currency's icon: a placeholder that the server serves (`icons/{file}`). */
    fun iconUrl(symbol: String) = "${url}icons/${symbol.lowercase()}.png"

    val accounts = LinkedHashMap<String, Account>()
    /** API key → account. */
    val sessions = HashMap<String, Account>()
    /** Temporary value of a sign-in waiting for its 2FA code → account. */
    val pendingTwoFactor = HashMap<String, Account>()
    /** Token of a password-reset link sent by `auth/forgot_password` → account. */
    val passwordResets = HashMap<String, Account>()
    /** Sign-up campaigns by code: their names. */
    val campaigns = hashMapOf("WELCOME" to "Welcome bonus")
    /** App settings of `configs/{flag}`. */
    val settings = HashMap<String, Boolean>()
    var nextPriceAlertId = 1
    /** Quotes, orders, saved cards, vouchers and coin flags of the trade endpoints. */
    val trade = TradeEndpoints.Book()

    val currencies = mutableListOf(
        Currency("BTC", "Bitcoin", "crypto", 8, false),
        Currency("ETH", "Ethereum", "crypto", 8, false),
        Currency("USDT", "Tether", "crypto", 6, true),
        Currency("USDC", "USD Coin", "crypto", 6, true),
        Currency("XRP", "XRP", "crypto", 6, false),
        Currency("SGD", "Singapore Dollar", "fiat", 2, false),
        Currency("USD", "US Dollar", "fiat", 2, false),
        Currency("VNDT", "Vietnamese Dong", "fiat", 0, false),
    )

    /** Mid-market price of each coin in USD, and units of each fiat per USD. */
    val usdPrices = hashMapOf(
        "BTC" to BigDecimal("60000"), "ETH" to BigDecimal("3000"), "USDT" to BigDecimal.ONE,
        "USDC" to BigDecimal.ONE, "XRP" to BigDecimal("0.5"),
    )
    val fiatPerUsd = hashMapOf("USD" to BigDecimal.ONE, "SGD" to BigDecimal("1.35"), "VNDT" to BigDecimal("25000"))

    /** The exchange's margin on each side of the mid price. */
    var spread = BigDecimal("0.005")

    val countryFiat = mapOf("SG" to "SGD", "VN" to "VNDT")

    fun cryptos() = currencies.filter { it.type == "crypto" }
    fun fiats() = currencies.filter { it.type == "fiat" }

    fun signUp(email: String, password: String, country: String = "SG"): Account {
        require(email !in accounts) { "email taken" }
        return Account(accounts.size + 1, email, password, country).also { accounts[email] = it }
    }

    fun openSession(account: Account): String = UUID.randomUUID().toString().also { sessions[it] = account }

    fun mid(base: String, counter: String): BigDecimal {
        val usd = usdPrices[base] ?: throw ExchangeServer.ApiError(422, "Unknown currency $base", "invalid_currency")
        val rate = fiatPerUsd[counter] ?: usdPrices[counter]?.let { BigDecimal.ONE.divide(it, 18, RoundingMode.HALF_UP) }
            ?: throw ExchangeServer.ApiError(422, "Unknown currency $counter", "invalid_currency")
        return usd.multiply(rate)
    }

    /** What the user pays for one coin. */
    fun buyPrice(base: String, counter: String): BigDecimal = scale(mid(base, counter).multiply(BigDecimal.ONE + spread), counter)

    /** What the user gets for one coin. */
    fun sellPrice(base: String, counter: String): BigDecimal = scale(mid(base, counter).multiply(BigDecimal.ONE - spread), counter)

    fun scale(amount: BigDecimal, currency: String): BigDecimal =
        amount.setScale(currencies.firstOrNull { it.symbol == currency }?.decimals ?: 8, RoundingMode.HALF_UP)

    /** The value of an account's coins at the sell price, in a fiat. */
    fun cryptoValue(account: Account, fiat: String): BigDecimal = cryptos().fold(BigDecimal.ZERO) { total, coin ->
        total + account.balance(coin.symbol).multiply(sellPrice(coin.symbol, fiat))
    }
}
