package com.valvirio.android

import com.google.gson.annotations.SerializedName
import com.valvirio.android.data.remote.response.kyc.IdentityVerificationStatus
import com.valvirio.android.data.remote.response.kyc.KYCAddressVerificationStatus
import com.valvirio.android.data.remote.response.kyc.KYCIncomeVerificationStatus
import com.valvirio.android.data.remote.response.kyc.KYCStep
import com.valvirio.android.data.remote.response.kyc.VerificationStatus
import java.math.BigDecimal

/** Reply of `users/info`: the signed-in user. */
data class UserInfo(
    val id: Int = 0,
    val email: String? = null,
    val phone: String? = null,
    val jurisdiction: String? = null,
    @SerializedName("default_currency") val defaultCurrency: String? = null,
    @SerializedName("is_pdpa_required") val isPdpaRequired: Boolean = false,
    @SerializedName("pdpa_email") val pdpaEmail: Boolean = false,
    @SerializedName("pdpa_phone") val pdpaPhone: Boolean = false,
    @SerializedName("show_onboarding") var showOnboarding: Boolean = false,
    @SerializedName("should_show_risk_warning") val shouldShowRiskWarning: Boolean = false,
    @SerializedName("usd_deposit_enabled") val usdDepositEnabled: Boolean = false,
    @SerializedName("opted_in") val optedIn: Boolean = false,
    @SerializedName("bank_name") val bankName: String? = null,
    @SerializedName("selected_fiat") val selectedFiat: String? = null,
    @SerializedName("us_approved") val usApproved: Boolean = false,
    @SerializedName("requires_usd_announcement") val requiresUsdAnnouncement: Boolean = true,
    @SerializedName("kyc_profile") val kycProfile: KycProfile? = null,
    @SerializedName("guide_tour_status") val guideTourStatus: GuideTourStatus? = null,
    @SerializedName("is_two_factor_enabled") val twoFactorEnabled: Boolean? = null,
    @SerializedName("is_travel_rule_enabled") val travelRuleEnabled: Boolean = false,
) {
    fun hasOptedIn(): Boolean = optedIn
    fun isTravelRuleEnabled(): Boolean = travelRuleEnabled
    /** Whether the earn tab opens on its onboarding: the user has not opted in to earn yet. */
    fun needsEarnOnBoarding(): Boolean = !optedIn
    val usdEnabled: Boolean get() = usdDepositEnabled
    fun selectedFiat(): String? = selectedFiat
    fun usApproved(): Boolean = usApproved
    fun requiresUsdAnnouncement(): Boolean = requiresUsdAnnouncement
    fun kycProfile(): KycProfile? = kycProfile
    /** Whether the app is unlocked with biometrics (a setting of this device). */
    fun biometricConfig(): BiometricConfig = BiometricConfig(CheckoutKeys.isAuthEnabled())
    val guideTour: GuideTourStatus? get() = guideTourStatus
    /** The fiat the user's values are shown in. */
    val fiatCurrency: String? get() = selectedFiat ?: defaultCurrency
    val currency: String? get() = fiatCurrency

    /** Whether the user verified under the former KYC flow. */
    data class KycProfile(@SerializedName("is_existing_user") val existingUser: Boolean = false) {
        fun isExistingUser(): Boolean = existingUser
    }

    /** Which recurring-buy guides are still to be shown: the create-order guide and the walkthrough. */
    data class GuideTourStatus(
        @SerializedName("is_first_guide_shown") val isFirstGuideShown: Boolean = false,
        @SerializedName("is_second_guide_shown") val isSecondGuideShown: Boolean = false,
        @SerializedName("show_earn_guide") val showEarnGuide: Boolean = false,
        /** Whether the earn history's guide is still to be shown. */
        @SerializedName("show_earn_history_guide") val isEnabled: Boolean = false,
    )
}

/** A coin held in earn products, with its value in the wallet's fiat ([amountExchange]). */
data class WalletBalance(
    val asset: Asset = Asset(),
    val amount: BigDecimal = BigDecimal.ZERO,
    @SerializedName("amount_exchange") val amountExchange: BigDecimal = BigDecimal.ZERO,
) {
    fun amount(): BigDecimal = amount

    data class Asset(val name: String? = null, val symbol: String? = null, val decimals: Int? = null)
}

/** An amount of a currency. */
data class CurrencyAmount(val amount: BigDecimal = BigDecimal.ZERO, val currency: String = "") {
    fun amount(): BigDecimal = amount
    fun currency(): String = currency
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
    /** The total in the fiat account's currency. */
    fun totalBalance(): CurrencyAmount = CurrencyAmount(totalBalance ?: BigDecimal.ZERO, fiatAccount?.currency.orEmpty())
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

    /** Each coin's amount, by coin. */
    val balances: Map<String, BigDecimal> get() = cryptoBalances.orEmpty()

    /** The fiat wallets that hold cash. */
    fun fiatBalances(): List<BalanceInfoData>? = allBalances()?.filter { it.balance() > BigDecimal.ZERO }

    /** Every fiat wallet, with its cash. */
    fun allBalances(): List<BalanceInfoData>? = fiatWallets?.map { BalanceInfoData(currency = it.currency, balance = it.balance) }

    /** The value of all coins in the asked fiat. */
    fun summary(): BigDecimal = balancesByTicker?.values?.fold(BigDecimal.ZERO, BigDecimal::add) ?: BigDecimal.ZERO

    // The forms the coin screens read: each coin's amount, and its value in the asked fiat.
    fun cryptoBalances(): Map<String, BigDecimal> = cryptoBalances.orEmpty()
    fun equivalentBalances(): Map<String, BigDecimal> = balancesByTicker.orEmpty()
    /** The fiat wallets' cash, which the trade screens' coin picker sums for a fiat; a coin's amount it reads from [balanceMap]. */
    val items: List<CurrencyAmount> get() = fiatWallets.orEmpty().map { CurrencyAmount(it.balance ?: BigDecimal.ZERO, it.currency) }
    val balanceMap: Map<String, BigDecimal> get() = cryptoBalances.orEmpty()
    val estimatedBalances: Map<String, BigDecimal> get() = balancesByTicker.orEmpty()
    val balanceData: ArrayList<FiatWalletState>? get() = fiatWallets

    data class FiatBalance(
        val currency: String? = null,
        val balances: Map<String, BigDecimal>? = null,
    ) {
        /** The coins' values in this fiat. */
        val cryptoValues: Map<String, BigDecimal>? get() = balances
        fun currency(): String? = currency
        fun cryptoBalances(): Map<String, BigDecimal>? = balances
    }
}

/** A coin or fiat currency the exchange supports. */
@kotlinx.parcelize.Parcelize
data class CryptoCurrency(
    val symbol: String? = null,
    var name: String? = null,
    @SerializedName("icon_url") val iconUrl: String? = null,
    val type: String? = null,
    val decimals: Int = 8,
    val favorite: Boolean = false,
    @SerializedName("stable_coin") val stableCoin: Boolean = false,
) : android.os.Parcelable {
    val ticker: String? get() = symbol
    val currency: String? get() = symbol
    /** The name, or the code where the name is not known. */
    fun name(): String? = name ?: symbol
    fun isFavorite(): Boolean = favorite
    /** The watchlist state as the coin detail toggles it. */
    @get:JvmName("favoriteState") @set:JvmName("favoriteState")
    var isFavorite: Boolean = favorite
    fun isStableCoin(): Boolean = stableCoin
    /** Whether this is the "all currencies" row of a currency filter. */
    @kotlinx.parcelize.IgnoredOnParcel var isAll: Boolean = false
    @SerializedName("code") private var codeValue: String? = null
    /** The coin's code (its [symbol] unless set), as the satoshi test names coins. */
    var code: String?
        get() = codeValue ?: symbol
        set(value) { codeValue = value }
    /** What sending the coin costs, in the coin and in fiat (the satoshi test's coin list). */
    @SerializedName("network_fee") var networkFee: String? = null
    @SerializedName("network_fee_fiat") var networkFeeFiat: String? = null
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
    /** The pair, as the coin detail matches price events. */
    val cryptoCurrency: String get() = base
    val fiatCurrency: String get() = counter
    /** The pair as the recurring form asked for it. */
    var baseCurrency: String? = null
    var counterCurrency: String? = null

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
    /** The change of the price over the last day, in percent (e.g. -2.5). */
    @SerializedName("percent_change") val percentChange: Double = 0.0,
) {
    // The coin and its counter currency, as the widget list editor names them.
    val ticker: String? get() = symbol
    val currencyCode: String? get() = symbol
    val counterCurrencyCode: String? get() = currency
}

/** Reply of `wallet?country_code=`: the country's wallet settings; `region` is the fiat the app selects by default. */
data class CurrencyInfo(
    val code: String? = null,
    @SerializedName("fiat_currency") val fiatCurrency: String? = null,
    @SerializedName("fiat_currencies") val fiatCurrencies: List<String>? = null,
    val region: String? = null,
    @get:JvmName("isFiatEnabledValue")
    @SerializedName("is_fiat_enabled") val isFiatEnabled: Boolean = true,
    @SerializedName("disabled_message") val disabledMessage: String? = null,
    /** The user's coins in earn products. */
    val balances: List<WalletBalance>? = null,
    @SerializedName("two_factor_settings") val twoFactorSettings: TwoFactorSettings? = null,
) {
    fun fiatCurrencies(): List<String> = fiatCurrencies ?: listOfNotNull(fiatCurrency)
    fun counterCurrency(): String = fiatCurrency ?: "SGD"
    val counterCurrency: String get() = counterCurrency()
    fun balances(): List<WalletBalance>? = balances
    fun isFiatEnabled(): Boolean = isFiatEnabled
    fun twoFactorSettings(): TwoFactorSettings? = twoFactorSettings
    fun disabledMessage(): String? = disabledMessage
    /** The fiat, as the deposit screens name it. */
    val unit: String? get() = fiatCurrency
    val currencyCode: String? get() = fiatCurrency
    val currency: String? get() = fiatCurrency

    // The user's profile as the coin detail reads it before a withdrawal.
    /** Whether the user finished identity verification. */
    val isVerified: Boolean get() = AppConfig.currentUserState()?.kycInfo()?.step() == com.valvirio.android.data.remote.response.kyc.KYCStep.FINISHED
    /** Where the user verifies the identity: the exchange's site. */
    val verificationUrl: String get() = AppConfig.websiteUrl
    val security: TwoFactorSettings? get() = twoFactorSettings
    fun twoFactorStatus(): TwoFactorSettings? = twoFactorSettings
    /** Whether the wallet may move funds now; [message] tells why not. */
    fun isAllowed(): Boolean = isFiatEnabled
    fun message(): String? = disabledMessage

    /** Whether the user has two-factor authentication on, which withdrawals need. */
    data class TwoFactorSettings(@SerializedName("is_enabled") val enabled: Boolean = false) {
        fun isEnabled(): Boolean = enabled
        val twoFactorEnabled: Boolean get() = enabled
    }
}

/** Reply of `user_verification/status`: the account's KYC state. */
data class CurrentUserState(
    val account: Account = Account(),
    val kyc: KycInfo? = null,
) {
    fun kycInfo(): KycInfo = kyc ?: KycInfo(step = account.kycStep)

    val kycInfo: KycInfo get() = kycInfo()

    /** The user's verification, as the source-of-funds screen reads it. */
    val user: KycInfo get() = kycInfo()

    fun kycStep(): KYCStep? = kycInfo().step()

    /** Hands the KYC step and the overall status to [banner], which shows them. */
    fun bindBanner(banner: (KYCStep, VerificationStatus) -> Unit) {
        val info = kycInfo()
        banner(info.step() ?: KYCStep.PHONE_NUMBER, info.verificationStatus() ?: VerificationStatus.NOT_SUBMITTED)
    }

    /** The same, under the name the KYC popup and flow use. */
    fun addStatusListener(listener: (KYCStep, VerificationStatus) -> Unit) = bindBanner(listener)

    /** Where the user is in KYC, and the status of each check. */
    data class KycInfo(
        val step: KYCStep? = null,
        @SerializedName("verification_status") val verificationStatus: VerificationStatus? = null,
        @SerializedName("address_verification_status") val addressStatus: KYCAddressVerificationStatus? = null,
        @SerializedName("identity_verification_status") val identityStatus: IdentityVerificationStatus? = null,
        @SerializedName("income_verification_status") val incomeStatus: KYCIncomeVerificationStatus? = null,
    ) {
        fun step(): KYCStep? = step
        val currentStep: KYCStep? get() = step
        fun getKycStep(): KYCStep? = step
        fun kycStep(): KYCStep? = step
        fun verificationStatus(): VerificationStatus? = verificationStatus
        fun addressStatus(): KYCAddressVerificationStatus? = addressStatus
        fun identityStatus(): IdentityVerificationStatus? = identityStatus
        fun incomeStatus(): KYCIncomeVerificationStatus? = incomeStatus
        val incomeVerificationStatus: KYCIncomeVerificationStatus? get() = incomeStatus

        /** Whether the user has begun KYC and not yet sent all of it (a session to continue). */
        fun isSessionActive(): Boolean = step in listOf(KYCStep.IDENTITY, KYCStep.QUESTIONNAIRE, KYCStep.ADDRESS, KYCStep.INCOME)
    }

    data class Account(
        @SerializedName("account_level") val accountLevel: Int = 0,
        @SerializedName("is_two_factor_enabled") val isTwoFactorEnabled: Boolean = false,
        @SerializedName("kyc_step") val kycStep: KYCStep? = null,
    )
}

/** A notice of `announcements`. */
data class Announcement2(
    val id: Int = 0,
    val title: String? = null,
    val message: String? = null,
    val link: String? = null,
) {
    /** The notice's content. */
    fun attributes(): Announcement2 = this
    fun message(): String? = message
}

/** Body of `users/pdpa_consent`: whether the user agrees to be contacted by e-mail and by phone. */
data class ConsentUpdateEvent(
    @SerializedName("pdpa_email") val email: Boolean,
    @SerializedName("pdpa_phone") val phone: Boolean,
)

/** The signed-in user's consent to be contacted by e-mail and by phone, whether it is to be asked, and their jurisdiction. */
data class UserConsent(val email: Boolean, val phone: Boolean, val isPdpaRequired: Boolean, val jurisdiction: String?)

/** Reply of `users/pdpa_consent`. */
data class PDPAConsentResponse(
    val message: String? = null,
)
