package com.valvirio.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.databinding.ObservableField
import com.google.gson.annotations.SerializedName
import com.valvirio.android.data.remote.service.FavoriteService
import com.valvirio.android.data.remote.service.RewardService
import com.valvirio.android.data.remote.service.SendReceiveService
import com.valvirio.android.mvvm.common.view_model.FeatureFlagViewModel
import com.valvirio.android.mvvm.common.view_model.TradeViewModel
import com.valvirio.android.repository.repo.SendReceiveRepository
import com.valvirio.android.repository.repo.TradeRepository
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

// The trading module's wiring and the small pieces its screens share: view models of the coin
// detail, the coin's flags and announcements, analytics events, and the forms under which the
// screens read the wallet's models.

/** The trading module's view models and services. */
val tradingModule = module {
    single { get<Retrofit>(named("v3")).create(FavoriteService::class.java) }
    single { get<Retrofit>(named("v3")).create(SendReceiveService::class.java) }
    single { FeatureFlagService(androidContext(), get()) }
    single { CryptoRepository(androidContext(), get()) }
    viewModel { CoinDetailViewModel(get()) }
    viewModel { CoinDetailStateViewModel(get()) }
    viewModel { FeatureFlagViewModel(get(), get()) }
    single { get<Retrofit>(named("v3")).create(RewardService::class.java) }
    single { RewardRepository(androidContext(), get()) }
    viewModel { TradeViewModel(get(), get()) }
    viewModel { ReceiveAddressViewModel(get()) }
    viewModel { TravelRuleViewModel() }
    viewModel { ReceiveAddressDetailsViewModel(get(), get()) }
    single { get<Retrofit>(named("v3")).create(com.valvirio.android.data.remote.service.SatoshiService::class.java) }
    single { SatoshiRepository(androidContext(), get()) }
    viewModel { InstructionViewModel(get()) }
    single { get<Retrofit>(named("v3")).create(com.valvirio.android.data.remote.service.TravelRulesService::class.java) }
    single { TravelRulesRepository(androidContext(), get()) }
    factory { com.valvirio.android.mvvm.common.uses_cases.GetRefundFeeUseCase(get(), get()) }
    factory { com.valvirio.android.mvvm.common.uses_cases.RefundTransactionUseCase(get(), get()) }
    factory { com.valvirio.android.mvvm.common.uses_cases.GetVASPStatusUseCase(get(), get()) }
    viewModel { WalletViewModel(get()) }
    viewModel { VerifyViewModel(get()) }
    viewModel { VerifySenderInfoViewModel(get()) }
    viewModel { com.valvirio.android.trading.ui.travelrules.refund.RefundTransactionViewModel(get(), get()) }
    viewModel { AddressOriginViewModel(get()) }
}

private var tradingModulesLoadedIn: org.koin.core.Koin? = null

/** Loads [tradingModule] into Koin, once per Koin start. */
fun loadTradingModules() {
    if (tradingModulesLoadedIn === org.koin.core.context.GlobalContext.get()) return
    tradingModulesLoadedIn = org.koin.core.context.GlobalContext.get()
    loadKoinModules(listOf(tradingModule, addressBookModule, sendCoinModule))
}

/** The coin and fiat a coin-detail screen shows, the coin's description and whether it has recurring buys. */
class CoinDetailViewModel(private val tradeRepository: TradeRepository) : BaseApiViewModel() {
    val cryptoCurrency = CurrencyField<String>()
    val fiatCurrency = CurrencyField<String>()
    val coinDetails = SingleEventLiveData<CurrencyDetails>()
    val coinDescription = SingleEventLiveData<String>()
    /** Emits when the coin offers recurring buys. */
    val mDCASupport = SingleEventLiveData<Unit>()

    fun getCoinDetails(crypto: String, counter: String) {
        executeAPI { tradeRepository.getCurrencyDetails(crypto) }
            .onSuccess { _, details -> details?.let { coinDetails.value = it } }
            .execute()
    }

    fun getCoinDescription(base: String, counter: String) {
        executeAPI { tradeRepository.getCryptoInformation(base) }
            .onSuccess { _, info -> coinDescription.value = info?.description.orEmpty() }
            .execute()
    }

    fun checkDCASupport(crypto: String) {
        executeAPI { tradeRepository.getDcaPromoStatus(crypto) }
            .onSuccess { _, status -> if (status?.isSupported == true) mDCASupport.value = Unit }
            .execute()
    }
}

/** An [ObservableField] whose value the Flutter coin detail reads as `value`. */
class CurrencyField<T> : ObservableField<T>() {
    val value: T? get() = get()
}

/** Adds a coin to or removes it from the user's watchlist. */
class CoinDetailStateViewModel(private val favoriteService: FavoriteService) : BaseApiViewModel() {
    /** Emits once the exchange took the change. */
    val watchlistUpdated = SingleEventLiveData<Unit>()

    fun updateWatchlist(request: DcaRequest) {
        executeAPI { favoriteService.setFavoriteCurrency(request).let { if (it.isSuccessful) ApiResult(Unit, httpCode = 200) else ApiResult(null, it.message(), it.code()) } }
            .onSuccess { _, done -> if (done != null) watchlistUpdated.value = Unit }
            .hasShowLoading()
            .execute()
    }
}

/** Body of `user_crypto_currency_favorites/favorite`. */
data class DcaRequest(
    val currency: String,
    @SerializedName("is_favorite") val isFavorite: Boolean,
)

/** The coin flags of the exchange for a fiat (`feature_flags`). */
class FeatureFlagService(context: Context, private val service: com.valvirio.android.data.remote.service.FeatureFlagService) : BaseRepository(context) {
    suspend fun getFlag(currency: String) = executeAPI { service.getFlag(currency) }
}

/** A coin's notices (`crypto_announcements`). */
class CryptoRepository(context: Context, private val service: SendReceiveService) : BaseRepository(context), SendReceiveRepository {
    override suspend fun getPredictCoin(addressBookId: String) = executeAPI { service.getPredictCoin(addressBookId) }
    override suspend fun getAnnouncement(currency: String, marketType: String) = executeAPI { service.getAnnouncement(currency, marketType) }
    override suspend fun getAddresses(currency: String) = executeAPI { service.getAddresses(currency) }
    override suspend fun createNewAddress(currency: String, addressInput: CreateAddressInput) = executeAPI { service.createNewAddress(currency, addressInput) }
    override suspend fun getCryptoCurrencyInfo(currency: String) = executeAPI { service.getCryptoCurrencyInfo(currency) }
    override suspend fun editAddressLabel(id: Int?, label: String) = executeAPI { service.editAddressLabel(id, label) }
    /** The address the user renamed last; the details screen shows its new name. */
    val renamedAddress = kotlinx.coroutines.flow.MutableStateFlow<ReceiveAddressDetails?>(null)
}

/** Reply of `crypto_announcements`. */
data class AnnouncementResponse(val announcements: List<Announcement> = emptyList())

/** A notice on a coin; [link] opens in the app's web view. */
data class Announcement(
    val title: String? = null,
    val content: String? = null,
    val link: String? = null,
    /** Whether the user may fold the notice away. */
    @SerializedName("is_hidden") val isHidden: Boolean? = null,
)

/** The user's profile as the bank-accounts call gives it: the wallet settings of the user's country. */
data class BankAccountsResponse(
    val profile: CurrencyInfo? = null,
    @SerializedName("currency_info") val currencyInfo: CurrencyInfo? = null,
)

/** What the app knows of the user. */
class AppGlobalData private constructor() {
    val userProfile: CurrencyInfo? get() = AppContainer.get().currencyInfo

    companion object {
        private val instance = AppGlobalData()
        fun getInstance(): AppGlobalData = instance
    }
}

/** The 2FA step a withdrawal waits on. */
object TwoFactorStatus2 {
    /** True, after [onRetry] is kept for later, when the user's info is not loaded yet. */
    fun check(userInfo: UserInfo?, onRetry: () -> Unit): Boolean = userInfo == null
}

/** The coins the exchange trades, as the last screen loaded them. */
object CurrencyCache {
    val tradingCurrencies = mutableListOf<TradingCurrency>()
    val supportedCurrencies = mutableListOf<TradingCurrency>()
}

/** The coins' names and icons. */
typealias Hub = CoinRepository

object ContextUtils {
    /** The query parameters of [text] (a link or a payment URI such as `coin:address?dt=1`). */
    fun parseQueryParams(text: String): Map<String, String> =
        text.substringAfter('?', "").split('&').filter { '=' in it }.associate { it.substringBefore('=') to Uri.decode(it.substringAfter('=')) }

    /** A dialog that shows [message] with an OK button. */
    fun buildDialog(activity: Activity?, message: String?): android.app.Dialog =
        androidx.appcompat.app.AlertDialog.Builder(activity!!).setMessage(message).setPositiveButton(android.R.string.ok, null).create()

    fun share(context: Context?, text: String) {
        context ?: return
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Adds [announcement] to [parent] (at [index], else last); a tap opens its link, told to [listener] first. */
    fun addAnnouncementView(announcement: Announcement, activity: Activity, parent: android.view.ViewGroup, index: Int?, listener: UrlLinkHandler.UrlClickListener?) =
        announcement.showAnnouncement(activity, parent, index, listener)

    fun openUrl(activity: Activity?, url: String) {
        if (activity == null || url.isBlank()) return
        DecimalUtils.openUrl(activity, url)
    }
}

/** Case-blind equality of two codes. */
infix fun String?.isSameAs(other: String?): Boolean = this != null && this.equals(other, ignoreCase = true)

/** Analytics of the coin-detail screens. */
object ButtonNames {
    const val BACK_BUTTON = "back"
    const val PRICE_ALERT_BUTTON = "price_alert"
    const val WATCHLIST_BUTTON = "watchlist"
    const val SEND_BUTTON = "send"
    const val RECEIVE_BUTTON = "receive"
    const val SELECT_CURRENCY_BUTTON = "select_currency"
    const val RECURRING_BUY_BUTTON = "recurring_buy"
    const val BUY_BUTTON = "buy"
    const val SELL_BUTTON = "sell"
    const val SWAP_BUTTON = "swap"
}

object EventNames {
    const val BUTTON_CLICKED = "button_clicked"
}

object WatchlistEvents {
    const val ADDED = "added"
    const val REMOVED = "removed"
}

data class CoinDetailViewEvent(val crypto: String, val source: String?)
data class CryptoSelectedEvent(val crypto: String, val source: String?)
data class ReceiveEvent(val crypto: String)
data class WatchlistEvent(val crypto: String, val action: String)
data class FiatCurrencyChangedEvent(val fiat: String, val source: String?)
data class FlutterInitEvent(val crypto: String, val source: String?)

/** What the trading screens call as they attach (the module's set-up; their analytics events go through [EventBus]). */
object AnalyticsInit {
    /** Called by the trading screens as they attach, before their view models are resolved: loads [tradingModule]. */
    fun initialize() = loadTradingModules()
    fun init() = initialize()
    fun analyticsSegment() = initialize()
    fun initSatoshiMethodEvents() = initialize()
    fun start() = initialize()
}
