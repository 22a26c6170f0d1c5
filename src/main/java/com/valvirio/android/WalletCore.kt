package com.valvirio.android

import android.content.Context
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/** A fiat balance card of the wallet, and the actions on it. */
data class BalanceInfoData(
    val currency: String? = null,
    val balance: BigDecimal? = null,
    val loggedIn: Boolean = ApiSecretProvider.apiKey != null,
    val collapsed: Boolean = false,
) {
    fun currency(): String = currency.orEmpty()
    fun balance(): BigDecimal = balance ?: BigDecimal.ZERO
    fun isLogin(): Boolean = loggedIn
    fun isCollapsed(): Boolean = collapsed
}

/** The user's choices on the wallet screen that outlive it: masked balances, the coin filter, the fiat to withdraw. */
object WalletPreferences {
    var isBalanceHidden: Boolean
        get() = AppPreferences.preferences.getBoolean("IS_BALANCE_HIDDEN", false)
        set(value) = AppPreferences.put("IS_BALANCE_HIDDEN", value)

    var filterStatus: String?
        get() = AppPreferences.getString("WALLET_FILTER_STATUS", null)
        set(value) = AppPreferences.put("WALLET_FILTER_STATUS", value)

    fun saveWithdrawCurrency(currency: String) = AppPreferences.put("WITHDRAW_CURRENCY", currency)

    /** The fiat the stable coins are deposited and withdrawn against: USD, the only one the stable-coin screens name. */
    val currentStableCoin: String get() = "USD"
}

object AppUtils {
    /** [text], or asterisks while the user hides balances. */
    fun formatMasked(context: Context?, text: String): String = mask(WalletPreferences.isBalanceHidden, text)
}

/** A bank (`xfers/bank_accounts/supported_banks`), or a bank account with the times it was used. */
@Parcelize
data class BankItem(
    @SerializedName("bank_name") val bankName: String? = null,
    @SerializedName("swift_code") val swiftCode: String? = null,
    @SerializedName("is_default") val isDefault: Boolean = false,
    val name: String? = bankName,
    @SerializedName("account_number") val accountNumber: String? = null,
    val quantity: Int = 0,
    var isMatched: Boolean = false,
) : Parcelable

typealias BankSupported = BankItem

/** The banks the user can pick from, as the screens share them. */
data class BankList(val banks: ArrayList<BankItem>? = null) {
    fun banks(): ArrayList<BankItem>? = banks
}

/** The user's bank accounts, as the screens share them. */
data class BankAccountsState(val bankAccounts: List<BankItem>? = null) {
    val accounts: List<BankItem>? get() = bankAccounts
}

/**
 * The screens the user opened (kept in the `screen_launcher` table), for the screens that follow
 * up on them; once a screen handled one, that screen's earlier launches are no longer handed on.
 */
class UserBehaviorViewModel : androidx.lifecycle.ViewModel() {
    private val dao: CurrencyDao? get() = org.koin.core.context.GlobalContext.getOrNull()?.getOrNull()
    private val screens = MutableLiveData<List<com.valvirio.android.mvvm.common.ScreenLauncher>>()

    /** Keeps that [screenName] was opened. */
    fun track(screenName: String) {
        val dao = dao ?: return
        kotlinx.coroutines.CoroutineScope(Dispatchers.IO).launch {
            runCatching { dao.insert(com.valvirio.android.mvvm.common.ScreenLauncher(screenName)) }
        }
    }

    /** The launches no screen handled yet. */
    fun launches(): LiveData<List<com.valvirio.android.mvvm.common.ScreenLauncher>> {
        val dao = dao ?: return screens
        kotlinx.coroutines.CoroutineScope(Dispatchers.IO).launch {
            runCatching { dao.getAll() }.onSuccess { all -> screens.postValue(all.filter { (it.launcherAt ?: 0L) > handledAt(it.screenName) }) }
        }
        return screens
    }

    private fun handledAt(screenName: String?): Long = AppPreferences.preferences.getLong("SCREEN_HANDLED_$screenName", 0L)

    /** [screenName]'s launches so far are handled. */
    fun markScreenHandled(screenName: String) {
        AppPreferences.put("SCREEN_HANDLED_$screenName", System.currentTimeMillis())
    }
}

/** Server-side switches of features (`configs/{flag}`), as the screens last loaded them. */
object FeatureGate {
    private val flags = HashMap<String, Boolean>()

    // A coin's flags (feature_flags), as the coin detail reads them.
    fun update(flags: FeatureFlagResponse) = CurrencyRules.update(flags)
    fun isSendEnabled(currency: String): Boolean = CurrencyRules.isSendDisabled(currency)
    fun isReceiveEnabled(currency: String): Boolean = CurrencyRules.isReceiveDisabled(currency)

    fun setFlag(flag: String, enabled: Boolean) {
        flags[flag] = enabled
    }

    fun isEnabled(flag: String): Boolean = flags[flag] == true

    /** Whether the rewards open in place of the screen that lists them (the reward-details gate). */
    fun isEnabled(): Boolean = isEnabled("reward_details_replace")

    /** Whether [flag] holds the user back; if so [onBlocked] runs (e.g. opens the KYC pop-up). */
    fun checkGate(flag: String, onBlocked: () -> Unit): Boolean = isEnabled(flag).also { if (it) onBlocked() }

    /** The fiat saved on the user's profile wins over the wallet's default. */
    fun useSavedFiat(): Boolean = isEnabled("use_saved_fiat")

    fun isNewTradeFlow(): Boolean = isEnabled("new_trade_flow")

    /** Whether deposits list their methods first (else they open on the transfer tabs). */
    fun isDepositMethodListing(): Boolean = isEnabled("banking_multiple_fiat_deposits_listing_page")

    fun canEnableNewFiatCurrencyPage(): Boolean = isEnabled("new_fiat_currency_page")

    /** True, after [onRequired], when the user must finish KYC first. */
    fun checkKycRequired(userInfo: UserInfo?, onRequired: () -> Unit): Boolean {
        val required = userInfo == null || AppConfig.currentUserState()?.kycInfo()?.step() != com.valvirio.android.data.remote.response.kyc.KYCStep.FINISHED
        if (required) onRequired()
        return required
    }

    fun checkAccess(userInfo: UserInfo?, onRequired: () -> Unit): Boolean = checkKycRequired(userInfo, onRequired)
    fun isKycCompleted(): Boolean = AppConfig.currentUserState()?.kycInfo()?.step() == com.valvirio.android.data.remote.response.kyc.KYCStep.FINISHED
}

/** The exchange's notices on what coins can't do now; [tick] gives the latest. */
object CurrencyRules {
    class Status(private val messages: List<String> = emptyList()) {
        fun flagMessages(): List<String> = messages
    }

    val tick = MutableLiveData<Status?>()

    /** Whether new wallets can be made in the app (the entry screen's create button); nothing in the tree closes it. */
    var isSupported: Boolean = true

    // A coin's flags as the trading screens ask them.
    fun save(flags: FeatureFlagResponse) = update(flags)
    fun canBuy(currency: String?): Boolean = isBuyAvailable(currency)
    fun isTradable(currency: String): Boolean = canBuy(currency)
    fun canSellOrSwap(currency: String?): Boolean = isSellAvailable(currency)
    fun isBuyAllowed(currency: String): Boolean = isBuyAvailable(currency)
    fun isSellAllowed(currency: String): Boolean = isSellAvailable(currency)
}

/** The coin lists the wallet's tabs filter by. */
object CurrencyRepository {
    val favorites = mutableListOf<String?>()
    val stableCoins = mutableListOf<String?>()
    val watchlist = mutableListOf<String?>()

    /** Every currency the exchange supports, as the wallet picker lists them. */
    fun all(): List<CurrencyItem> = CoinRepository.get().run { fiatCurrencies + cryptoCurrencies }.map { CurrencyItem(it.symbol, it.name) }
}

/** Where the currencies' icons and flags are. */
object FlagResolver {
    fun instance(): FlagResolver = this
    fun getInstance(): FlagResolver = this
    fun get(): FlagResolver = this

    /** The transaction types it holds for the history's filters: none, so a language change clears the app's (they load again in the new language). */
    fun getTransactionTypes(): com.valvirio.android.data.remote.response.history.TransactionTypes? = null

    /** The icon's address on the exchange. */
    fun downloadFile(url: String?): String? = url?.let { if (it.startsWith("http")) it else AppConfig.iconBaseUrl() + it }

    fun getFlag(fiat: String): String = "flags/${fiat.lowercase()}.png"
}
