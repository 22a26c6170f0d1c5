package com.valvirio.android

import androidx.annotation.ColorRes
import com.valvirio.android.data.remote.response.TradeType

/**
 * What the app knows of the signed-in session while it runs: the user and their KYC state, the
 * wallet's fiat settings, the bottom-navigation item the user is on, the loading and consent
 * flags, and the server addresses of the current environment.
 */
object AppConfig {
    /** The signed-in user, as `users/info` last gave it. */
    @get:JvmName("userInfoValue")
    var userInfo: UserInfo? = null
    private var userState: CurrentUserState? = null
    private var loading = false
    private var loginInProgress = false
    private var consentShown = false
    private var selectedItem: String? = null
    private var counterCurrency: String? = null
    private var fiatCurrencies: List<String> = emptyList()
    private var usApproved = false
    private var tradeType: TradeType? = null

    fun userInfo(): UserInfo? = userInfo
    fun getUserInfo(): UserInfo? = userInfo
    fun currentUserInfo(): UserInfo? = userInfo
    /** The user's PDPA consent, as `users/info` last gave it. */
    fun currentUser(): UserConsent? = userInfo?.run { UserConsent(pdpaEmail, pdpaPhone, isPdpaRequired, jurisdiction) }
    fun getUserProfile(): UserInfo? = userInfo
    fun getFeatureConfig(): UserInfo? = userInfo

    fun saveUserInfo(info: UserInfo?) {
        userInfo = info
    }

    /** The signed-in user's id, or null while no one is signed in. */
    fun userId(): String? = userInfo?.id?.takeIf { it != 0 }?.toString()

    fun currentUserState(): CurrentUserState? = userState
    fun getCurrentUserState(): CurrentUserState? = userState

    fun setKycStatus(state: CurrentUserState?) {
        userState = state
    }

    /** The session's settings, the KYC state among them. */
    fun container(): AppConfig = this
    fun settings(): CurrentUserState? = userState

    /** Whether the user must finish KYC before using a feature that asks for it. */
    fun isKycEnforced(): Boolean = userState?.account?.kycStep?.toString() != "FINISHED"

    fun setLoading(isLoading: Boolean) {
        loading = isLoading
    }

    fun isLoading(): Boolean = loading

    fun setLoginInProgress(inProgress: Boolean) {
        loginInProgress = inProgress
    }

    fun isLoginInProgress(): Boolean = loginInProgress

    /** The data privacy consent was shown and dismissed in this session. */
    fun setConsentShown(shown: Boolean) {
        consentShown = shown
    }

    fun isPdpaDismissed(): Boolean = consentShown

    /** The bottom-navigation item ("ITEM_WALLET", "ITEM_MORE" …) the user is on. */
    fun setSelectedItem(item: String) {
        selectedItem = item
    }

    /** [setSelectedItem] under its other names. */
    fun trackEvent(item: String) = setSelectedItem(item)
    fun trackerAddWhiteList(item: String) = setSelectedItem(item)

    fun currentItemScreen(): String? = selectedItem

    fun setCounterCurrency(currency: String?) {
        counterCurrency = currency
    }

    /** The fiat the wallet values coins in, until the wallet says otherwise SGD. */
    fun defaultCor(): String = counterCurrency ?: "SGD"

    fun setDefaultCurrency(currency: String) = setCounterCurrency(currency)

    fun setFiatCurrencies(currencies: List<String>?) {
        fiatCurrencies = currencies.orEmpty()
    }

    fun fiatCurrencies(): List<String> = fiatCurrencies

    fun setUsApproved(approved: Boolean) {
        usApproved = approved
    }

    fun isUsApproved(): Boolean = usApproved

    /** Whether the user opted in to earn, which shows its tab and sections. */
    object Settings {
        var enabled = false
            private set

        fun setEnabled(enabled: Boolean) {
            this.enabled = enabled
        }
    }

    fun isEnabled(): Boolean = Settings.enabled

    /** An earn subscription awaiting its approval event. */
    object SubscribeCache {
        var approveData: SubscribeApproveEvent? = null
    }
    fun isEarnEnabled(): Boolean = Settings.enabled

    object Chart {
        fun counterCurrency(): String = defaultCor()
    }

    /** The pair the trade screens open on: the wallet's fiat against BTC. */
    class TradingPair(private val base: String, private val counter: String) {
        fun baseCurrency() = base
        fun counterCurrency() = counter
    }

    fun setTradeType(type: TradeType) {
        tradeType = type
    }

    fun tradeType(): TradeType? = tradeType

    fun tradingPair() = TradingPair("BTC", defaultCor())

    fun getBaseUrl(): String = EnvironmentConfig.current.apiV3Url
    fun iconBaseUrl(): String = EnvironmentConfig.current.baseUrl
    fun imageBaseUrl(): String = EnvironmentConfig.current.baseUrl
    val websiteUrl: String get() = EnvironmentConfig.current.webUrl
    /** The web address that the app's deep links share as their preview. */
    val deepLinkPreviewBaseUrl: String get() = EnvironmentConfig.current.webUrl

    /** The text and colours of the KYC status that the account screen shows, for its other screens. */
    object Builder {
        private var text: String? = null
        private var backgroundColor: Int? = null
        private var textColor: Int? = null

        fun setText(text: String) {
            this.text = text
        }

        fun setBackgroundColor(@ColorRes color: Int) {
            backgroundColor = color
        }

        fun setTextColor(@ColorRes color: Int) {
            textColor = color
        }

        fun noticeText(): String? = text
        fun backgroundColorRes(): Int? = backgroundColor
        fun textColorRes(): Int? = textColor
    }

    /** [Builder] as the account information screen reads it. */
    val KycNoticeStyle get() = Builder
}
