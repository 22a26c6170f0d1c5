package com.valvirio.android

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/** Reply of `users/info`: the signed-in user. */
data class UserInfo(
    val id: Int = 0,
    val email: String? = null,
    val phone: String? = null,
    val jurisdiction: String? = null,
    @SerializedName("default_currency") val defaultCurrency: String? = null,
    @SerializedName("is_pdpa_required") val isPdpaRequired: Boolean = false,
    @SerializedName("show_onboarding") val showOnboarding: Boolean = false,
    @SerializedName("should_show_risk_warning") val shouldShowRiskWarning: Boolean = false,
    @SerializedName("usd_deposit_enabled") val usdDepositEnabled: Boolean = false,
    @SerializedName("opted_in") val optedIn: Boolean = false,
) {
    fun hasOptedIn(): Boolean = optedIn
}

/** Reply of `accounts`: the fiat account and the total value of all holdings in its currency. */
data class UserBalances(
    @SerializedName("fiat_account") val fiatAccount: Account? = null,
    @SerializedName("total_balance") val totalBalance: BigDecimal? = null,
    @SerializedName("is_enabled") val isEnabled: Boolean = true,
) {
    data class Account(
        val currency: String? = null,
        val balance: BigDecimal? = null,
        @SerializedName("available_balance") val availableBalance: BigDecimal? = null,
    ) {
        fun currency(): String? = currency
    }

    fun fiatAccount(): Account = fiatAccount ?: Account()
    fun primaryBalance(): BigDecimal = fiatAccount?.balance ?: BigDecimal.ZERO
    fun secondaryBalance(): BigDecimal = fiatAccount?.availableBalance ?: BigDecimal.ZERO
    fun totalBalance(): BigDecimal = totalBalance ?: BigDecimal.ZERO
}

/**
 * Reply of `wallet/available_fiat_wallets`: each coin's amount (`crypto_balances`), its value in
 * the asked fiat (`balances_by_ticker`), and its value per other fiat wallet (`fiat_balances`).
 */
data class WalletBalances(
    @SerializedName("crypto_balances") val cryptoBalances: Map<String, BigDecimal>? = null,
    @SerializedName("balances_by_ticker") val balancesByTicker: Map<String, BigDecimal>? = null,
    @SerializedName("fiat_balances") val fiatBalances: List<FiatBalance>? = null,
    @SerializedName("fiat_wallets") val fiatWallets: ArrayList<FiatWalletState>? = null,
) {
    /** The user's fiat wallets (`fiat_wallets`). */
    val walletEntities: ArrayList<FiatWalletState>? get() = fiatWallets

    data class FiatBalance(
        val currency: String? = null,
        val balances: Map<String, BigDecimal>? = null,
    )
}

/** A coin or fiat currency the exchange supports. */
data class CryptoCurrency(
    val symbol: String? = null,
    val name: String? = null,
    @SerializedName("icon_url") val iconUrl: String? = null,
    val type: String? = null,
    val decimals: Int = 8,
    val favorite: Boolean = false,
    @SerializedName("stable_coin") val stableCoin: Boolean = false,
) {
    /** The name, or the code where the name is not known. */
    fun name(): String? = name ?: symbol
    fun isFavorite(): Boolean = favorite
    fun isStableCoin(): Boolean = stableCoin
}

/** Reply of `wallet/sw_supported_currencies` and `wallet/currencies`. */
data class SupportedCurrencies(
    val currencies: List<CryptoCurrency> = emptyList(),
)

/** A pair's price: what the user pays to buy (`buy_price`) and gets to sell (`sell_price`) one coin. */
data class SpotPrice(
    @SerializedName("base_currency") val base: String = "",
    @SerializedName("counter_currency") val counter: String = "",
    @SerializedName("buy_price") val buyPrice: BigDecimal? = null,
    @SerializedName("sell_price") val sellPrice: BigDecimal? = null,
    val price: BigDecimal? = null,
) {
    val symbol: String get() = base

    /** The price as the screens show it. */
    val priceText: String get() = PriceFormatter.formatPrice(price?.toPlainString())
}

/** One row of `price/all_prices_for_mobile`, as the home-screen widget shows it. */
data class PriceInfo(
    val symbol: String? = null,
    val name: String? = null,
    val price: String? = null,
    val currency: String? = null,
    @SerializedName("icon_url") val iconUrl: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    var priceChange: Int = 0,
    var isChecked: Boolean = false,
)

/** Reply of `wallet?country_code=`: the country's wallet settings. */
data class CurrencyInfo(
    val code: String? = null,
    @SerializedName("fiat_currency") val fiatCurrency: String? = null,
    @SerializedName("fiat_currencies") val fiatCurrencies: List<String>? = null,
    val region: String? = null,
    @SerializedName("is_fiat_enabled") val isFiatEnabled: Boolean = true,
    @SerializedName("disabled_message") val disabledMessage: String? = null,
)

/** Reply of `user_verification/status`: the account's KYC state. */
data class CurrentUserState(
    val account: Account? = null,
) {
    data class Account(
        @SerializedName("account_level") val accountLevel: Int = 0,
        @SerializedName("is_two_factor_enabled") val isTwoFactorEnabled: Boolean = false,
        @SerializedName("kyc_step") val kycStep: String? = null,
    )
}

/** A notice of `announcements`. */
data class Announcement2(
    val id: Int = 0,
    val title: String? = null,
    val message: String? = null,
    val link: String? = null,
)

/** Body of `users/pdpa_consent`. */
data class ConsentUpdateEvent(
    @SerializedName("pdpa_consent") val consent: Boolean,
)

/** Reply of `users/pdpa_consent`. */
data class PDPAConsentResponse(
    val message: String? = null,
)
