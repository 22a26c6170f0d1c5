/*
 * Loads wallet, user, KYC, announcement, banner, mini-chart and feature-flag data from
 * repositories and publishes each result through its own LiveData field. The main path builds the
 * list of crypto/fiat balance pairs. getWalletFiatCryptoBalancePairs fills walletBalance from
 * known or freshly fetched currencies, and spotPriceByFiat stores prices. updateFiatCurrency then
 * sets the fiat, getWalletBalances fills the balances, and updatedWalletFiatCryptoBalancePairs
 * sorts, caches to Room and posts the list. walletBalance is shared by all these steps and is
 * either appended to or swapped for a new list; loadCacheCrypto fills it from Room only while it
 * is still empty. The selected fiat lives in app preferences under SELECTED_FIAT, with SGD as the
 * fallback.
 */
package com.valvirio.android.mvvm.common.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvirio.android.AppConfig
import com.valvirio.android.AppContainer
import com.valvirio.android.AppPreferences
import com.valvirio.android.Announcement2
import com.valvirio.android.BaseApiViewModel
import com.valvirio.android.CoinRepository
import com.valvirio.android.CryptoCurrency
import com.valvirio.android.CurrencyInfo
import com.valvirio.android.CurrencyRepository
import com.valvirio.android.CurrentUserState
import com.valvirio.android.FeatureGate
import com.valvirio.android.FetchBannersUseCase
import com.valvirio.android.FlagResolver
import com.valvirio.android.IconLoader
import com.valvirio.android.SingleEventLiveData
import com.valvirio.android.MiniChart
import com.valvirio.android.NewsChartRepository
import com.valvirio.android.RoomRepository
import com.valvirio.android.SupportedCurrencies
import com.valvirio.android.UserBalances
import com.valvirio.android.UserInfo
import com.valvirio.android.WalletBalances
import com.valvirio.android.WalletFilter
import com.valvirio.android.WalletRepository
import com.valvirio.android.dataOrNull
import com.valvirio.android.mvvm.common.feature_flags.GetFeatureFlagUseCase
import com.valvirio.android.mvvm.common.firebase.CryptoPriceManager
import com.valvirio.android.mvvm.common.models.WalletFiatCryptoBalancePair
import com.valvirio.android.mvvm.common.models.WalletSorter.Companion.defaultSort
import java.math.BigDecimal
import java.util.ArrayList
import java.util.ConcurrentModificationException
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Repositories and use cases are injected. CoinRepository, CurrencyRepository, AppContainer,
 * CryptoPriceManager and AppPreferences are reached as global singletons, so anything written to
 * them here is visible outside this view model.
 */
class SuperWalletViewModel(
    private val walletRepository: WalletRepository,
    private val roomRepository: RoomRepository,
    private val newsChartRepository: NewsChartRepository,
    private val fetchBannersUseCase: FetchBannersUseCase,
    private val getFeatureFlagUseCase: GetFeatureFlagUseCase
) : BaseApiViewModel() {

    /**
     * Each of these holds the latest result of its matching request. Some callbacks assign value
     * directly and others use postValue.
     */
    var mWalletLiveData = SingleEventLiveData<AppContainer>()
    var mUserBalancesLiveData = SingleEventLiveData<UserBalances>()
    var mWalletBalancesLiveData = SingleEventLiveData<WalletBalances>()
    var mAnnouncementsLiveData = SingleEventLiveData<List<Announcement2>>()
    var mKYCStatusLiveData = SingleEventLiveData<CurrentUserState>()
    var mUserInfoLiveData = SingleEventLiveData<UserInfo>()
    val mWalletFiatCryptoBalancePair =
        SingleEventLiveData<List<WalletFiatCryptoBalancePair>>()
    val isFromSearchScreen = SingleEventLiveData<Boolean>()

    /**
     * Volatile so a reassignment made by one step is seen by the others. Rebuilds swap in a new
     * CopyOnWriteArrayList, while spotPriceByFiat, createWalletBalanceData and loadCacheCrypto
     * append to the current one in place.
     */
    @Volatile
    private var walletBalance = CopyOnWriteArrayList<WalletFiatCryptoBalancePair>()
    /**
     * Holds lowercase crypto+fiat names; for example, BTC with SGD gives btcsgd. Entries are only
     * ever added here, never removed.
     */
    private val subscribedPairs = ArrayList<String>()
    /**
     * Posted once the cached symbol set for a filter has been refreshed, or at once for filters
     * that need no request.
     */
    val mWalletFilter = SingleEventLiveData<WalletFilter>()
    /**
     * Starts false and is driven by onExecutorProcess while a filter request runs.
     */
    val filterLoading = MutableLiveData(false)
    val miniChartResult = MutableLiveData<Map<String, MiniChart>>()

    /**
     * On success the subscribed pairs are updated first. The data is then stored on the shared
     * AppContainer exchange object, and that same object is posted.
     */
    fun getWalletData(countryCode: String) {
        executeAPI {
            walletRepository.getWalletData(countryCode)
        }.onSuccess { _, data ->
            updateSubscribedPairs(data)
            // updateSupportedCurrencies later reads latestWalletData from this shared object to
            // pick the fiat flag. Until this has run, it falls back to SGD.
            val response = AppContainer.getExchange()
            response.latestWalletData = data
            mWalletLiveData.postValue(response)
        }.execute()
    }

    fun getUserInfo() {
        executeAPI {
            walletRepository.getUserInfo()
        }.onSuccess { _, data ->
            AppConfig.Settings.setEnabled(data?.hasOptedIn() ?: false)
            mUserInfoLiveData.value = data
        }
            .hasShowLoading()
            .execute()
    }

    /**
     * Both branches clear walletBalance, refresh stable coins and favorites, download icons, add
     * one pair per currency and then request spot prices. The fetch is skipped when CoinRepository
     * already holds crypto currencies.
     */
    fun getWalletFiatCryptoBalancePairs(fiatCurrency: String?) {
        val cryptoList = getCurrencyManager().cryptoCurrencies
        if (cryptoList.isNullOrEmpty()) {
            executeAPI {
                walletRepository.getSupportedCurrencies()
            }.onSuccess { _, response ->
                response?.let {
                    // Cleared only on success, so an error keeps whatever the list already held.
                    walletBalance.clear()
                    val currencies = it.currencies
                    // Runs before cryptoCurrencies is read back, so the icons below are downloaded
                    // for the newly stored set.
                    updateSupportedCurrencies(it)
                    addStableCoinsToWalletManager(currencies)
                    addFavoritesToWalletManager(currencies)
                    val altCoin = getCurrencyManager().cryptoCurrencies
                    val fiat = getCurrencyManager().fiatCurrencies
                    downloadCurrencyIcons(altCoin + fiat)
                    createWalletBalanceData(currencies, fiatCurrency)
                    spotPriceByFiat(fiatCurrency)
                }
            }.onError {
                // With an empty list, the spot-price call can still build pairs from price rows;
                // otherwise the existing list is posted unchanged.
                if (walletBalance.isEmpty()) {
                    spotPriceByFiat(fiatCurrency)
                } else {
                    mWalletFiatCryptoBalancePair.postValue(walletBalance)
                }
            }.execute()
        } else {
            walletBalance.clear()
            // items and altCoin are the same list read twice.
            val items = getCurrencyManager().cryptoCurrencies
            val altCoin = getCurrencyManager().cryptoCurrencies
            val fiat = getCurrencyManager().fiatCurrencies
            downloadCurrencyIcons(altCoin + fiat)
            addStableCoinsToWalletManager(items)
            addFavoritesToWalletManager(items)
            createWalletBalanceData(items, fiatCurrency)
            spotPriceByFiat(fiatCurrency)
        }
    }

    private fun getWalletBalances(fiat: String?) {
        // A null fiat requests balances in SGD.
        val selectedFiat = fiat ?: "SGD"
        executeAPI {
            walletRepository.getWalletBalances(selectedFiat)
        }.onSuccess { _, walletBalances ->
            mWalletBalancesLiveData.value = walletBalances
            // The list is rebuilt and the reference swapped rather than edited in place, so a
            // reader holding the old list never sees a half-updated one. An item whose copy throws
            // keeps its old values instead of aborting the update.
            walletBalance = walletBalance.modifiedItemProperties { item ->
                try {
                    // Example: for a BTC/SGD item, cryptoBalance is cryptoBalances[BTC] and
                    // fiatBalance is balancesByTicker[BTC]. A missing key gives zero.
                    item.copy(
                        cryptoBalance = getCryptoBalance(
                            walletBalances,
                            item.cryptoTicker
                        ),
                        fiatBalance = getFiatBalance(
                            walletBalances,
                            item.cryptoTicker,
                            item.fiatTicker
                        )
                    )
                } catch (e: Exception) {
                    item
                }
            }.toCopyOnWriteArrayList()
            // Sorting, caching and posting happen only after the balances are merged.
            updatedWalletFiatCryptoBalancePairs()
        }.execute()
    }

    private fun getCryptoBalance(
        item: WalletBalances?,
        cryptoTicker: String?
    ): BigDecimal {
        // A null WalletBalances, a null map and a missing ticker all give BigDecimal.ZERO.
        val cryptoBalances = item?.cryptoBalances
        return cryptoBalances?.get(cryptoTicker) ?: BigDecimal.ZERO
    }

    private fun getFiatBalance(
        item: WalletBalances?,
        cryptoTicker: String?,
        fiatTicker: String?
    ): BigDecimal {
        var fiatBalance = BigDecimal.ZERO
        // Only USD is looked up in the fiatBalances list, taking the entry whose currency is USD
        // and then its balance for the crypto. Every other fiat reads balancesByTicker directly.
        // Example: USD with no USD entry stays ZERO; SGD with no BTC key gives null, which becomes
        // ZERO at the return.
        if (fiatTicker == "USD") {
            item?.fiatBalances?.firstOrNull { it.currency == fiatTicker }?.let {
                fiatBalance = it.balances?.get(cryptoTicker)
            }
        } else {
            fiatBalance = item?.balancesByTicker?.get(cryptoTicker)
        }
        return fiatBalance ?: BigDecimal.ZERO
    }

    fun getFeatureFlags(flag: String) {
        // Each emission overwrites the global flag, and missing data sets it to false.
        viewModelScope.launch {
            getFeatureFlagUseCase.invoke(GetFeatureFlagUseCase.Params(flag))
                .collect {
                    val isEnable = it.dataOrNull()?.enabled() ?: false
                    FeatureGate.setFlag(flag, isEnable)
                }
        }
    }

    fun spotPriceByFiat(currency: String?) {
        executeAPI {
            walletRepository.getSpotPrices(currency)
        }.onSuccess { _, response ->
            val shouldUpdateList = walletBalance.isEmpty()
            response?.forEach {
                savePrice(it.base, it.counter, it.buyPrice, it.sellPrice)
                if (shouldUpdateList) {
                    val data = WalletFiatCryptoBalancePair(
                        cryptoTicker = it.base,
                        fiatTicker = it.counter,
                        walletIcon = AppConfig.iconBaseUrl()
                    )
                    walletBalance.add(data)
                }
            }
            // Continues the chain: updateFiatCurrency, then getWalletBalances, then
            // updatedWalletFiatCryptoBalancePairs.
            updateFiatCurrency(currency)
        }.onError{
            mWalletFiatCryptoBalancePair.postValue(walletBalance)
        }.execute()
    }

    private fun savePrice(
        base: String, counter: String, buyPrice: BigDecimal?, sellPrice: BigDecimal?
    ) {
        // Marks base as having a price, then stores its buy and sell prices keyed by base and
        // counter.
        CryptoPriceManager.addSupportPriceCrypto(base)
        CryptoPriceManager.addBuyPrice(base, counter, buyPrice)
        CryptoPriceManager.addSellPrice(base, counter, sellPrice)
    }

    fun fetchBanners(displayedPage: String) {
        // The flow is only launched in viewModelScope and stops when the view model is cleared.
        // Its results are not stored here.
        fetchBannersUseCase.invoke(displayedPage).launchIn(viewModelScope)
    }

    private fun updateFiatCurrency(fiat: String?) {
        // The stored preference can override the requested fiat unless either side is VNDT. Every
        // item then gets that fiat before its balances are fetched in it.
        val selectedFiat = getSelectedFiat(fiat)
        walletBalance = walletBalance.modifiedItemProperties { item ->
            try {
                item.copy(fiatTicker = selectedFiat)
            } catch (e: Exception) {
                item
            }
        }.toCopyOnWriteArrayList()
        getWalletBalances(selectedFiat)
    }

    private fun getCurrencyManager(): CoinRepository {
        return CoinRepository.instance()
    }

    private fun addFavoritesToWalletManager(currencies: List<CryptoCurrency>) {
        val favorites = currencies.filter { it.isFavorite() }.map { it.symbol }
        // Favorites are seeded only when the shared set is empty, so later refreshes keep the
        // existing set. getFilterWalletCurrencies replaces the set wholesale.
        if (CurrencyRepository.favorites.isEmpty()) {
            CurrencyRepository.favorites.addAll(favorites)
        }
    }

    private fun addStableCoinsToWalletManager(item: List<CryptoCurrency>) {
        val stableCoins = item.filter { it.isStableCoin() }.map { it.symbol }
        // Stable coins are replaced on every call.
        CurrencyRepository.stableCoins.clear()
        CurrencyRepository.stableCoins.addAll(stableCoins)
    }

    private fun downloadCurrencyIcons(items: List<CryptoCurrency>) {
        items.forEach {
            IconLoader.instance().load(it, FlagResolver.instance().downloadFile(it.iconUrl))
        }
    }

    /**
     * Currencies missing a symbol or iconUrl are skipped. Each added pair keeps the requested
     * fiat, which may be null, until updateFiatCurrency overwrites it.
     */
    private fun createWalletBalanceData(
        item: List<CryptoCurrency>,
        fiatCurrency: String?
    ) {
        item.forEach { cryptoCurrency ->
            val cryptoTicker = cryptoCurrency.symbol
            val walletIcon = cryptoCurrency.iconUrl
            if (cryptoTicker != null && walletIcon != null) {
                val data = WalletFiatCryptoBalancePair(
                    cryptoTicker, fiatCurrency,
                    walletIcon = AppConfig.iconBaseUrl(),
                    iconUrl = walletIcon
                )
                walletBalance.add(data)
            }
        }
    }

    private fun insertCacheCryptos(list: List<WalletFiatCryptoBalancePair>) {
        // Runs on the IO dispatcher without the caller waiting. Later rebuilds assign a new list
        // to walletBalance, leaving this list as it is.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                roomRepository.saveCryptos(list)
            } catch (e: ConcurrentModificationException) {
                // Ignored: the list was modified while being saved
            }
        }
    }

    /**
     * Room is read on IO, but the emptiness check and the appends run on Main. If any pair arrived
     * first, the cached rows are dropped instead of mixed in. Rows marked isSupportPrice also
     * restore their buy and sell prices. The restored list is not posted here.
     */
    fun loadCacheCrypto() {
        viewModelScope.launch(Dispatchers.IO) {
            val cached = roomRepository.loadCryptos()
            withContext(Dispatchers.Main) {
                if (walletBalance.isNotEmpty()) {
                    return@withContext
                }
                cached.forEach { item ->
                    if (item.isSupportPrice) {
                        savePrice(
                            base = item.cryptoTicker, counter = item.fiatTicker,
                            buyPrice = BigDecimal(item.buy),
                            sellPrice = BigDecimal(item.sell)
                        )
                    }
                    walletBalance.add(WalletFiatCryptoBalancePair(item))
                }
            }
        }
    }

    /**
     * Examples: stored USD with request SGD returns USD; stored USD with request VNDT returns
     * VNDT; stored VNDT with request SGD returns SGD. With nothing stored and no request, SGD is
     * returned.
     */
    fun getSelectedFiat(defaultFiat: String? = null): String {
        val fiat: String = AppPreferences.preferences
            .getString("SELECTED_FIAT", defaultFiat ?: "SGD") ?: "SGD"
        // The requested fiat wins when either side is VNDT
        if (defaultFiat != null) {
            val block = defaultFiat == "VNDT" || fiat == "VNDT"
            if (block) {
                return defaultFiat
            }
        }
        return fiat
    }

    /** [getSelectedFiat] for the first of the wallet's fiats. */
    fun getSelectedFiat(fiatCurrencies: List<String>?): String = getSelectedFiat(fiatCurrencies?.firstOrNull())

    fun setFiatSelected(fiatSelected: String?) {
        // A null argument leaves the stored fiat unchanged.
        fiatSelected?.let {
            AppPreferences.put("SELECTED_FIAT", it)
        }
    }

    /**
     * Maps every item into a new list and leaves the source untouched, so callers must assign the
     * result.
     */
    private inline fun <T> List<T>.modifiedItemProperties(crossinline block: (item: T) -> (T)) =
        this.asSequence().map { block(it) }.toList()

    private fun updateSupportedCurrencies(supportedCurrency: SupportedCurrencies) {
        val walletData = AppContainer.getExchange().latestWalletData
        // Falls back to SGD when no wallet data has been stored on the exchange yet.
        val fiatCurrency = walletData?.fiatCurrency ?: "SGD"
        val flag = FlagResolver.instance().getFlag(fiatCurrency)
        getCurrencyManager().updateSupportedCurrencies(supportedCurrency, flag)
    }

    private fun updateSubscribedPairs(walletData: CurrencyInfo?) {
        // A null argument does nothing. Pairs already present are not added again, so repeated
        // wallet loads keep one entry per pair.
        walletData?.let {
            val currency = walletData.fiatCurrency
            getCurrencyManager().cryptoSymbols
                .forEach { crypto ->
                    val pair = (crypto + currency).lowercase()
                    if (!subscribedPairs.contains(pair)) {
                        subscribedPairs.add(pair)
                    }
                }
        }
    }

    private fun <T> List<T>.toCopyOnWriteArrayList(): CopyOnWriteArrayList<T> {
        // Copies the elements into a new list; later changes to the source do not reach it.
        return CopyOnWriteArrayList(this)
    }

    fun getMiniChart() {
        // A null response or an error both set an empty map, so observers always receive a value.
        executeAPI {
            newsChartRepository.getMiniChart()
        }.onSuccess { _, response ->
            miniChartResult.value = response?.data ?: emptyMap()
        }.onError {
            miniChartResult.value = emptyMap()
        }
            .execute()
    }

    fun getFilterWalletCurrencies(filter: WalletFilter?) {
        // The three named filters fetch their symbols, replace the matching cached set and then
        // post the filter. Any other value, null included, is posted at once without a request. A
        // null response posts nothing.
        when (filter) {
            WalletFilter.Watchlist,
            WalletFilter.Stable,
            WalletFilter.Favorites -> {
                executeAPI {
                    walletRepository.getWalletCurrencies(filter.query)
                }.onSuccess { _, response ->
                    response?.run {
                        val currencies = this.currencies.map { it.symbol }
                        val cache = CurrencyRepository
                        if (filter == WalletFilter.Stable) {
                            with(cache.stableCoins) {
                                clear()
                                addAll(currencies)
                            }
                        } else if (filter == WalletFilter.Watchlist) {
                            with(cache.watchlist) {
                                clear()
                                addAll(currencies)
                            }
                        } else if (filter == WalletFilter.Favorites) {
                            with(cache.favorites) {
                                clear()
                                addAll(currencies)
                            }
                        }
                        mWalletFilter.postValue(filter)
                    }
                }.onExecutorProcess {
                    // Reports the running state of the request so the UI can show progress
                    // separately from the shared loading indicator.
                    filterLoading.postValue(it)
                }.hasShowLoading().execute()
            }
            else -> {
                mWalletFilter.postValue(filter)
            }
        }
    }

    fun updatedWalletFiatCryptoBalancePairs() {
        // runBlocking makes the caller wait until the flow body has run. That body sorts a copy
        // with defaultSort, swaps in the sorted list, starts a Room save of it and posts it.
        runBlocking {
            flow<Unit> {
                val mutableList = walletBalance.toList().toMutableList()
                mutableList.defaultSort()
                walletBalance = mutableList.toCopyOnWriteArrayList()
                insertCacheCryptos(walletBalance)
                mWalletFiatCryptoBalancePair.postValue(walletBalance)
            }.buffer(1).collect()
        }
    }

    fun getUserBalances() {
        // Only a success callback is attached, so a failure leaves the previous value in place;
        // the same holds for announcements and KYC status below.
        executeAPI { walletRepository.getUserBalances() }
            .onSuccess { _, result -> mUserBalancesLiveData.value = result }
            .execute()
    }

    fun getAnnouncements() {
        executeAPI { walletRepository.getAnnouncements() }
            .onSuccess { _, result -> mAnnouncementsLiveData.value = result }
            .execute()
    }

    fun getSubmitKYCStatus() {
        executeAPI {
            walletRepository.getKycStatus()
        }.onSuccess { _, response ->
            mKYCStatusLiveData.value = response
        }.execute()
    }
}
