/*
 * Shows the detail screen for one crypto against one fiat currency. It keeps both in the
 * observable fields of CoinDetailViewModel, and almost every action reads them through
 * withCurrencyPair, which does nothing until both are set. setupViewModel starts the requests for
 * balances, spot price, supported currencies, flags, announcements and coin details, and registers
 * LiveData observers that write the results into the binding. Buttons open bottom sheets, dialogs
 * and navigation graphs, and the choices made there come back as navigation results under
 * ACTION_CALLBACK and CRYPTO_SELECTION_DIALOG. Shared mutable state is selectedCurrency for the
 * favorite flag, userProfile for the withdraw checks, and the global CurrencyCache and
 * FeatureGate.
 */
package com.valvirio.android.trading.ui.detail

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.valvirio.R
import com.valvirio.android.AnnouncementItemBinding
import com.valvirio.android.AnnouncementResponse
import com.valvirio.android.AppConfig
import com.valvirio.android.AppGlobalData
import com.valvirio.android.AppNavigator
import com.valvirio.android.BankAccountsResponse
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.ButtonClickEvent
import com.valvirio.android.ButtonNames
import com.valvirio.android.CoinDetailBinding
import com.valvirio.android.CoinDetailStateViewModel
import com.valvirio.android.CoinDetailViewEvent
import com.valvirio.android.CoinDetailViewModel
import com.valvirio.android.ContextUtils
import com.valvirio.android.CryptoCurrency
import com.valvirio.android.CryptoSelectedEvent
import com.valvirio.android.CurrencyCache
import com.valvirio.android.CurrencyInfo
import com.valvirio.android.DcaRequest
import com.valvirio.android.DestinationKeys
import com.valvirio.android.DestinationNames
import com.valvirio.android.EventBus
import com.valvirio.android.EventNames
import com.valvirio.android.FeatureGate
import com.valvirio.android.Hub
import com.valvirio.android.PriceFormatter
import com.valvirio.android.ReceiveEvent
import com.valvirio.android.SharedViewModel
import com.valvirio.android.SpotPrice
import com.valvirio.android.SupportedCurrencies
import com.valvirio.android.SupportedCurrencies2
import com.valvirio.android.TwoFactorStatus2
import com.valvirio.android.UserInfo
import com.valvirio.android.WatchlistEvent
import com.valvirio.android.WatchlistEvents
import com.valvirio.android.data.remote.response.TradeType
import com.valvirio.android.hide
import com.valvirio.android.isSameAs
import com.valvirio.android.loadImage
import com.valvirio.android.loadTradingModules
import com.valvirio.android.mvvm.common.firebase.FirebasePriceEventViewModel
import com.valvirio.android.mvvm.common.view_model.FeatureFlagViewModel
import com.valvirio.android.mvvm.common.view_model.TradeViewModel
import com.valvirio.android.mvvm.common.view_model.UserWalletViewModel
import com.valvirio.android.mvvm.view.fragments.common.Enable2FAFragmentDialog
import com.valvirio.android.onClick
import com.valvirio.android.views.adapters.TradeCryptoItemModel
import com.valvirio.android.show
import java.math.BigDecimal
import kotlinx.coroutines.Job
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.valvirio.trading.R as TradingR

/**
 * Binds CoinDetailBinding and drives the coin detail screen described above.
 */
class NewCoinDetailFragment : BaseBindingFragment<CoinDetailBinding>() {

    /**
     * The CLICKED_* values are the strings matched in observeNavigationResult, and the public keys
     * are the ones other screens share with this one.
     */
    companion object {
        const val KEY_CRYPTO_CURRENCY = "crypto_currency"
        private const val KEY_FIAT_CURRENCY = "fiat_currency"
        private const val ABOVE_CURRENCY = "ABOVE_CURRENCY"
        private const val ACTION_CALLBACK = "ACTION_CALLBACK"
        const val USER_WALLET_BALANCE_DATA = "USER_WALLET_BALANCE_DATA"
        const val CLICKED_BUY = "CLICKED_BUY"
        const val CLICKED_SWAP = "CLICKED_SWAP"
        const val CLICKED_SELL = "CLICKED_SELL"
        const val CLICKED_SET_RECURRING_BUY = "CLICKED_SET_RECURRING_BUY"
        const val CRYPTO_SELECTION_DIALOG = "crypto_selection_dialog"
        private const val ALL_CRYPTO_CURRENCIES = "All"
        private const val EXTRA_DATA = "DATA"
        private const val EXTRA_GUIDE = "GUIDE"
        private const val BASE_CURRENCY = "BASE_CURRENCY"
        private const val COUNTER_CURRENCY = "COUNTER_CURRENCY"
    }


    override val layoutResourceId: Int = TradingR.layout.fragment_new_coin_details

    /**
     * Pops back to coinSearch and keeps that destination on the stack; if nothing was popped, it
     * falls back to navigateBack. It returns true on both paths.
     */
    override fun onCustomBackPresses(): Boolean {
        val result = popBackStack(R.id.coinSearch, false)
        if (!result) {
            screenEventViewModel.navigateBack()
        }
        return true
    }

    override val destinationName: String
        get() = DestinationNames.COIN_DETAIL

    /**
     * The activity-scoped view models are shared with the host activity, while the viewModel
     * delegates are resolved through Koin and scoped to this fragment.
     */
    private val priceViewModel by activityViewModels<SharedViewModel>()
    private val coinDetailViewModel by viewModel<CoinDetailViewModel>()
    private val firebasePriceEventViewModel by activityViewModels<FirebasePriceEventViewModel>()
    private val tradeViewModel by viewModel<TradeViewModel>()
    private val userWalletViewModel by viewModel<UserWalletViewModel>()
    /**
     * On this screen it serves watchlist updates and their loading state.
     */
    private val dcaViewModel by viewModel<CoinDetailStateViewModel>()
    private val featureFlagViewModel by viewModel<FeatureFlagViewModel>()

    /**
     * The supported-currency entry that matches the displayed crypto, or null when there is no
     * match; its isFavorite flag drives the favorite icon and is flipped in toggleFavorite.
     */
    private var selectedCurrency: CryptoCurrency? = null

    /**
     * Set from the bankAccounts observer. While it is null, openWithdraw treats the user as
     * unverified.
     */
    private var userProfile: CurrencyInfo? = null

    /**
     * Reads the launch argument on each access. It does not follow a crypto picked later in the
     * selection dialog, which only updates the view model's field, so tracking keeps using the
     * launch value.
     */
    private val cryptoCurrency: String?
        get() = arguments?.getString(KEY_CRYPTO_CURRENCY)

    /**
     * Read from AppConfig on each access, not cached.
     */
    private val mUserInfo: UserInfo?
        get() = AppConfig.userInfo

    override var isPaddingTopStatusBar: Boolean = true

    /**
     * Runs at attach, so the modules are loaded before any of the lazy viewModel delegates above
     * is first read in view setup.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        loadTradingModules()
    }

    /**
     * Both events use the launch argument and fall back to an empty crypto; the click event goes
     * out with an empty button name.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackButtonClick()
        EventBus.post(CoinDetailViewEvent(cryptoCurrency ?: "", fromDestination))
    }

    /**
     * readArguments must run before the setup calls that use withCurrencyPair. Without arguments,
     * those steps silently do nothing.
     */
    override fun onViewBindingCreated() {
        displayShimmerLoading()
        readArguments()
        setupWebView()
        setupBindingListeners()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.run {
            btnTrading.onClick {
                openTrading()
            }

            // Each info title opens the same guide dialog, each with its own title and description
            // strings.
            tvSellTitle.onClick {
                showTradingGuide(
                    getString(TradingR.string.detail_coin_trading_activity_title),
                    getString(TradingR.string.detail_coin_trading_activity_description),
                )
            }

            tvFullyDilutedTitle.onClick {
                showTradingGuide(
                    getString(TradingR.string.detail_coin_fully_diluted_market_cap_title),
                    getString(TradingR.string.detail_coin_fully_diluted_market_cap_description),
                )
            }

            tvSupplyTitle.onClick {
                showTradingGuide(
                    getString(TradingR.string.detail_coin_supply_title),
                    getString(TradingR.string.detail_coin_supply_description),
                )
            }

            // Tracks the tap, then takes the same path as a system back press.
            ivBack.onClick {
                trackButtonClick(buttonClicked = ButtonNames.BACK_BUTTON)
                onCustomBackPresses()
            }

            ivAlert.onClick {
                trackButtonClick(buttonClicked = ButtonNames.PRICE_ALERT_BUTTON)
                openPriceAlert()
            }

            ivFavorite.onClick {
                trackButtonClick(buttonClicked = ButtonNames.WATCHLIST_BUTTON)
                updateWatchlist()
            }

            tvSend.onClick {
                trackButtonClick(buttonClicked = ButtonNames.SEND_BUTTON)
                openWithdraw()
            }

            tvReceive.onClick {
                trackButtonClick(buttonClicked = ButtonNames.RECEIVE_BUTTON)
                openReceiveFlow()
            }

            tvCurrencyName.onClick {
                trackButtonClick(buttonClicked = ButtonNames.SELECT_CURRENCY_BUTTON)
                openCurrencySelector()
            }

            // The click is tracked inside openRecurringBuy, after it navigates.
            cvDCA.onClick { openRecurringBuy() }

            ivShare.onClick {
                val baseUrl = AppConfig.websiteUrl
                // No separator is added before the path, so the base URL's own trailing slash
                // decides the link, for example "wallet/BTC/details". A missing crypto gives
                // "wallet//details".
                val path = "wallet/${coinDetailViewModel.cryptoCurrency.get() ?: ""}/details"
                ContextUtils.share(view?.context, baseUrl + path)
            }
        }
    }

    /**
     * Sends the fiat as "SGD" whatever fiat is displayed. The crypto value may be null when no
     * crypto is set.
     */
    private fun openRecurringBuy() {
        screenEventViewModel.navigateTo(
            R.id.recurring_graph,
            bundleOf(
                KEY_CRYPTO_CURRENCY to coinDetailViewModel.cryptoCurrency.get(),
                KEY_FIAT_CURRENCY to "SGD",
            ))
        trackButtonClick(buttonClicked = ButtonNames.RECURRING_BUY_BUTTON)
    }

    /**
     * Attaches the fragment and the view model to the layout's data-binding variables. The
     * currency label is set only if the pair is already known.
     */
    private fun setupBindingListeners() = binding.run {
        withCurrencyPair { crypto, _ ->
            tvCurrencyName.text = crypto
        }
        setFragment(this@NewCoinDetailFragment)
        setViewModel(coinDetailViewModel)

        ivChangeCurrency.onClick {
            updateCurrency()
        }
    }

    /**
     * Only keys that are present overwrite the view model fields, so a missing key leaves the
     * earlier value in place.
     */
    private fun readArguments() {
        arguments?.run {
            coinDetailViewModel.run {
                getString(KEY_CRYPTO_CURRENCY)?.let {
                    cryptoCurrency.set(it)
                }
                getString(KEY_FIAT_CURRENCY)?.let {
                    fiatCurrency.set(it)
                }
            }
        }
    }

    /**
     * Only "SGD" maps to "S$"; every other code, for example "EUR", gets "US$".
     */
    private fun currencyPrefix(currency: String): String {
        return if (currency == "SGD") {
            "S$"
        } else {
            "US$"
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateCryptoHeader() = withCurrencyPair { cryptoCurrency, _ ->
        val name = Hub.getInstance().getName(cryptoCurrency)
        // Triggers mDCASupport. The card is hidden just below and shown again only when
        // observeDcaSupport receives an emission.
        coinDetailViewModel.checkDCASupport(cryptoCurrency)
        binding.run {
            // With name "Bitcoin" and crypto "BTC" this shows "Bitcoin (BTC)"; with an unknown
            // name it shows " (BTC)".
            tvCoinName.text = "${name ?: ""} ($cryptoCurrency)"
            ivCoin.loadImage(Hub.getInstance().getIconUrl(cryptoCurrency))
            cvDCA.hide()
            tvAboutTitle.text = getString(TradingR.string.detail_coin_about_crypto_title, name, cryptoCurrency)
        }
    }

    /**
     * Opens the fiat selection sheet with the current pair; no result from it is read in this
     * class.
     */
    private fun updateCurrency() = withCurrencyPair { crypto, fiat ->
        AppNavigator.navigate(
            this,
            R.id.selectFiatCurrencyBottomSheetDialog,
            bundleOf(
                KEY_CRYPTO_CURRENCY to crypto,
                KEY_FIAT_CURRENCY to fiat,
            ),
        )
    }

    @SuppressLint("StringFormatInvalid", "StringFormatMatches", "SetTextI18n")
    private fun setupTextActions() = binding.run {
        // Each tap flips the selected state of the read-more text.
        tvReadMore.apply {
            onClick {
                isSelected = !isSelected
            }
        }

        // Requests the description only when the pair is known at setup time.
        withCurrencyPair { base, counter ->
            coinDetailViewModel.getCoinDescription(base, counter)
        }
    }

    /**
     * Runs after each feature flag emission. If either action is enabled, both are shown and the
     * disabled one stays visible but inactive; if both are disabled, both are hidden.
     */
    private fun updateTradeButtonsState() = withCurrencyPair { crypto, _ ->
        binding.run {
            tvSend.isEnabled = FeatureGate.isSendEnabled(crypto)
            tvReceive.isEnabled = FeatureGate.isReceiveEnabled(crypto)
            if (tvSend.isEnabled || tvReceive.isEnabled) {
                tvSend.show()
                tvReceive.show()
            } else {
                tvSend.hide()
                tvReceive.hide()
            }
        }
    }

    private fun observeNavigationResult() {

        // Strings other than the four CLICKED_* values are ignored. Sell, swap and buy are tracked
        // here, and the recurring buy is tracked inside openRecurringBuy.
        getNavigationResult<String>(viewLifecycleOwner, ACTION_CALLBACK) {
            when (it) {
                CLICKED_SET_RECURRING_BUY -> {
                    openRecurringBuy()
                }
                CLICKED_SELL -> {
                    trackButtonClick(buttonClicked = ButtonNames.SELL_BUTTON)
                    handleTradingEvent(TradeType.SELL)
                }
                CLICKED_SWAP -> {
                    trackButtonClick(buttonClicked = ButtonNames.SWAP_BUTTON)
                    handleTradingEvent(TradeType.SWAP)
                }
                CLICKED_BUY -> {
                    trackButtonClick(buttonClicked = ButtonNames.BUY_BUTTON)
                    handleTradingEvent(TradeType.BUY)
                }
            }
        }
    }

    private fun observeWalletBalances() = binding.run {
        userWalletViewModel.userWalletBalances.observe(viewLifecycleOwner) { balances ->
            withCurrencyPair { base, counter ->

                // USD balances are read from the fiat balance list, others from the estimate map
                val isDirectBalanceUsed = counter == "USD"

                // With counter "USD", this takes the fiat balance entry whose currency is "USD"
                // and reads its cryptoValues for the base. With "SGD", it reads estimatedBalances
                // for the base. A missing entry gives null to the formatter.
                val cryptoEstFiatBalance = if (isDirectBalanceUsed) {
                    balances.fiatBalances
                            ?.find { it.currency == counter }
                            ?.cryptoValues
                            ?.get(base)
                } else {
                    balances.estimatedBalances[base]
                }

                val cryptoBalance = balances.cryptoBalances()[base]
                tvCryptoBalance.text =
                    PriceFormatter.format(cryptoBalance?.toPlainString())
                // Produces text such as "≈<formatted amount> SGD".
                tvFiatBalance.text = "\u2248${PriceFormatter.formatFiat(
                    cryptoEstFiatBalance?.toPlainString(),
                    counter)} $counter"
            }

            // Runs on every balance emission, even when the pair is missing and the texts were not
            // updated.
            hideShimmerLoading()
        }
    }

    /**
     * Waits until the view lifecycle is at least STARTED before stopping the shimmer. The returned
     * Job belongs to the view's lifecycle scope.
     */
    fun hideShimmerLoading(): Job = binding.run {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            shimmerLayout.stopShimmer()
            grLoading.hide()
        }
    }

    fun displayShimmerLoading() {
        binding.run {
            shimmerLayout.startShimmer()
            grLoading.show()
        }
    }

    /**
     * With value 12.5, symbol "BTC", no leading prefix and the default spacing, this returns the
     * formatted amount followed by " BTC". The zero check uses BigDecimal equals, which also
     * compares scale, so 0.00 is formatted instead of giving "--".
     */
    private fun formatAmount(
        value: BigDecimal,
        isStartWithPrefix: Boolean,
        symbol: String,
        isPrefixHasSpace: Boolean = true,
    ): String {
        // add space in prefix if asked
        val prefix = if (isPrefixHasSpace) {
            if (isStartWithPrefix) {
                "$symbol "
            } else {
                " $symbol"
            }
        } else symbol

        val result = if (value == BigDecimal.ZERO) {
            "--"
        } else {
            // append prefix accordingly
            if (isStartWithPrefix) {
                "$prefix${PriceFormatter.format(value.toString())}"
            } else {
                "${PriceFormatter.format(value.toString())}$prefix"
            }
        }
        return result
    }

    /**
     * All observers are registered against the view lifecycle. refreshPrices issues the balance
     * and spot price requests whose results the observers registered above receive.
     */
    override fun setupViewModel() {
        observeBaseViewModel(userWalletViewModel)
        observeTradingCurrencies()
        observeSupportedCurrencies()
        observeUserInfo()
        observeCryptoSelection()
        observeWalletBalances()
        observeLoadingState()
        observeMarketData()
        refreshPrices()
        observeNavigationResult()
        observeDcaSupport()
        observeAnnouncement()
        fetchFlag()
        bindTradingActions()
        setupTextActions()
    }

    /**
     * Requests the coin details for the current pair and does nothing else.
     */
    private fun bindTradingActions() = binding.run {
        coinDetailViewModel.run {
            withCurrencyPair { crypto, counter ->
                getCoinDetails(crypto, counter)
            }
        }
    }

    private fun fetchFlag() {
        featureFlagViewModel.run {
            // The flag request uses the profile currency, or "SGD" when there is none, not the
            // displayed fiat.
            val counter = AppGlobalData.getInstance().userProfile?.currency ?: "SGD"
            getFlag(counter)

            // Each emission replaces the global FeatureGate state, then recomputes the send and
            // receive buttons and the note, which both read that gate.
            mGetFlagLiveData.observe(viewLifecycleOwner) {
                FeatureGate.update(it)
                updateTradeButtonsState()
                updateNote()
            }
        }
    }

    private fun observeDcaSupport() {
        // The emission itself is the signal: each one shows the card, and only updateCryptoHeader
        // hides it again.
        coinDetailViewModel.mDCASupport.observe(viewLifecycleOwner) {
            showDcaCard(it)
        }
    }

    private fun showDcaCard(it: Unit) {
        binding.cvDCA.show()
    }

    /**
     * The trade graph receives the pair, the trade type and this screen's destination name.
     */
    private fun handleTradingEvent(tradeType: TradeType) {
        withCurrencyPair { base, counter ->
            screenEventViewModel.navigateTo(R.id.trade_nav_graph, bundleOf(
                BASE_CURRENCY to base,
                COUNTER_CURRENCY to counter,
                "trading_type" to tradeType,
                DestinationKeys.FROM_DESTINATION to destinationName,
            ))
        }
    }

    private fun setUserInfo(response: BankAccountsResponse) {
        userProfile = response.profile
    }

    /**
     * Opens the trading actions sheet for the current pair.
     */
    private fun openTrading() = withCurrencyPair { base, counter ->
        AppNavigator.navigate(
            this,
            R.id.tradingActionsBottomSheetDialog,
            bundleOf(
                KEY_CRYPTO_CURRENCY to base,
                KEY_FIAT_CURRENCY to counter))
    }

    private fun showTradingGuide(title: String, description: String) {
        AppNavigator.navigate(this,
            R.id.dialogTradingActivity,
            bundleOf(
                EXTRA_DATA to title,
                EXTRA_GUIDE to description))
    }


    /**
     * The balance data is null if balances have not arrived yet.
     */
    private fun openPriceAlert() = withCurrencyPair { crypto, counter ->
        AppNavigator.navigate(this,
            R.id.price_alert_detail,
            bundleOf(
                ALL_CRYPTO_CURRENCIES to false,
                BASE_CURRENCY to crypto,
                COUNTER_CURRENCY to counter,
                USER_WALLET_BALANCE_DATA to (userWalletViewModel.userWalletBalances.value?.balanceData),
                DestinationKeys.FROM_DESTINATION to destinationName))
    }

    /**
     * Passes the latest balances, which may be null, and the current crypto under ABOVE_CURRENCY.
     */
    private fun openCurrencySelector() = withCurrencyPair { crypto, _ ->
        AppNavigator.navigate(this,
            R.id.selectCryptoCurrencyBottomSheetDialog,
            bundleOf(
                "user_wallet_balances" to userWalletViewModel.userWalletBalances.value,
                ABOVE_CURRENCY to crypto))
    }

    /**
     * Requests the opposite of the current favorite state; with no matching currency, this
     * requests true. The icon changes only when watchlistUpdated fires and toggleFavorite runs.
     */
    private fun updateWatchlist() = withCurrencyPair { crypto, _ ->
        dcaViewModel.updateWatchlist(DcaRequest(crypto, !(selectedCurrency?.isFavorite ?: false)))
    }

    private fun observeMarketData() {
        firebasePriceEventViewModel.run {
            // Only the first event that matches both the displayed crypto and fiat is used; events
            // for other pairs are dropped.
            mPriceEvents.observe(viewLifecycleOwner) { priceEvents ->
                withCurrencyPair { base, counter ->
                    val baseCounterPriceEvent =
                        priceEvents.firstOrNull { it.cryptoCurrency == base && it.fiatCurrency == counter }
                    baseCounterPriceEvent?.run {
                        updateFiatPrice(this)
                    }
                }
            }
        }

        // This source and the price events above both write the same label, so whichever emits
        // last is shown.
        tradeViewModel.mGetNewSpotPrice.observe(viewLifecycleOwner) {
            updateFiatPrice(it)
        }
    }

    /**
     * With counter "SGD" and price 65000.12, the text is "S$ 65000.12". The price is inserted as
     * its string form without PriceFormatter.
     */
    private fun updateFiatPrice(spotPrice: SpotPrice) = withCurrencyPair { _, counter ->
        val priceText = currencyPrefix(counter) + " " + spotPrice.price
        binding.tvPrice.text = priceText
    }


    /**
     * Any exception from posting is caught and returned in the Result instead of being thrown. The
     * crypto sent is always the launch argument.
     */
    fun trackButtonClick(
        buttonClicked: String = "",
        coin: String = "",
    ): Result<Unit> =
            runCatching {
                EventBus.post(
                    ButtonClickEvent(
                    EventNames.BUTTON_CLICKED,
                    cryptoCurrency ?: "",
                    buttonClicked,
                    coin,
                    destinationName,
                ))
            }

    private fun observeAnnouncement() {
        // fetch announcement
        featureFlagViewModel.run {
            // The crypto is read once at setup, so picking another crypto later does not fetch its
            // announcements.
            val pair = coinDetailViewModel.cryptoCurrency.get()
            getAnnouncement(pair.orEmpty())
            mAnnouncement.observe(viewLifecycleOwner) { announcementResponse ->
                showAnnouncements(announcementResponse)
            }
        }
    }

    private fun showAnnouncements(announcementResponse: AnnouncementResponse?) {
        // Each emission clears the container before inflating one item per announcement, so items
        // never pile up. A null response leaves it empty.
        val announcementLayout = binding.llAnnoucement
        announcementLayout.removeAllViews()

        val inflater = LayoutInflater.from(announcementLayout.context)

        announcementResponse?.announcements?.forEachIndexed { _, announcement ->
            val announcementItemBinding = AnnouncementItemBinding.inflate(inflater, announcementLayout, false)
            announcementItemBinding.setAnnouncement(announcement)
            announcementItemBinding.setNavController(navController)
            announcementLayout.addView(announcementItemBinding.root)
        }
    }

    /**
     * The new crypto is accepted only while a pair already exists. A null symbol clears the
     * crypto, after which every withCurrencyPair call is skipped.
     */
    private fun observeCryptoSelection() {
        // Select crypto
        getNavigationResult<TradeCryptoItemModel>(
            viewLifecycleOwner,
            CRYPTO_SELECTION_DIALOG,
        ) { crypto ->
            withCurrencyPair { _, _ ->
                coinDetailViewModel.cryptoCurrency.set(crypto.currency?.symbol)
                // Reloads balances, spot price and supported currencies for the new crypto. The
                // supported currencies response then refreshes the header and favorite state
                // through handleSupportedCurrencies.
                refreshPrices()
            }
        }
    }

    private fun observeSupportedCurrencies() {
        userWalletViewModel.run {
            getSupportedCurrencies()
            mSupportedCurrency.observe(viewLifecycleOwner) {
                handleSupportedCurrencies(it)
            }
        }
    }

    private fun observeTradingCurrencies() {
        tradeViewModel.run {
            fetchTradingSupportedCurrencies()
            // Each result replaces the global trading currency cache.
            tradingSupportedCurrencies.observe(viewLifecycleOwner,
                Observer { currencies ->
                    updateTradingCurrencies(currencies)
                }
            )
        }
    }

    private fun handleSupportedCurrencies(supportedCurrency: SupportedCurrencies) {
        // Matches against the displayed crypto. When nothing matches, the favorite icon shows as
        // inactive.
        selectedCurrency = supportedCurrency.currencies.find {
            it.currency isSameAs coinDetailViewModel.cryptoCurrency.get()
        }
        binding.ivFavorite.isActivated = selectedCurrency?.isFavorite ?: false

        // The header therefore appears only after a supported currencies response, and it is
        // redrawn on each response.
        updateCryptoHeader()
    }

    /**
     * Runs after each flag update, so the note reflects the latest gate.
     */
    private fun updateNote() = withCurrencyPair { crypto, _ ->
        binding.dnvNote.bind(crypto, isDisabled = false)
    }

    /**
     * Navigation happens first, and the receive event is wrapped so that a failure while posting
     * is swallowed.
     */
    private fun openReceiveFlow() = withCurrencyPair { crypto, _ ->
        screenEventViewModel.navigateTo(
            R.id.receive_graph,
            bundleOf(
                "coin" to crypto,
                DestinationKeys.FROM_DESTINATION to destinationName))

        runCatching {
            EventBus.post(ReceiveEvent(crypto))
        }
    }

    /**
     * Checks run in order: the selection event is posted, then verification, then the two-factor
     * check, then navigation.
     */
    private fun openWithdraw() {
        withCurrencyPair { crypto, counter ->
            EventBus.post(CryptoSelectedEvent(crypto, destinationName))

            // A null profile counts as unverified and opens the verification URL, or an empty
            // string when the profile has none.
            if (userProfile?.isVerified != true) {
                ContextUtils.openUrl(activity, userProfile?.verificationUrl ?: "")
                return@withCurrencyPair
            }

            // When the check returns true, this stops here. The callback re-enters openWithdraw,
            // which posts the selection event again.
            if (TwoFactorStatus2.check(mUserInfo) { openWithdraw() }) return@withCurrencyPair

            val isTwoFactorEnabled = userProfile?.security?.twoFactorEnabled ?: false
            val bundle = Enable2FAFragmentDialog.createBundle(
                isTwoFactorEnabled,
                crypto,
                counter,
                destinationName)
            bundle.putString(DestinationKeys.FROM_DESTINATION, destinationName)
            AppNavigator.navigate(this,
                R.id.withdraw_nav_graph,
                bundle)
        }
    }

    /**
     * JavaScript is enabled only when the pair is known during view setup.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.run {
            withCurrencyPair { _, _ ->
                wvChart.settings.javaScriptEnabled = true
            }
        }
    }

    /**
     * Called after each watchlistUpdated emission. With no selectedCurrency the flag stays null,
     * the icon becomes inactive and REMOVED is posted.
     */
    private fun toggleFavorite() {
        selectedCurrency?.isFavorite = !(selectedCurrency?.isFavorite ?: false)
        binding.ivFavorite.isActivated = selectedCurrency?.isFavorite ?: false

        val link = cryptoCurrency ?: ""
        val action = if (selectedCurrency?.isFavorite == true) {
            WatchlistEvents.ADDED
        } else {
            WatchlistEvents.REMOVED
        }

        EventBus.post(WatchlistEvent(link, action))
    }

    /**
     * The "Updating ..." placeholders are set before the pair check, so without a pair they are
     * never replaced by these requests.
     */
    private fun refreshPrices() {
        binding.run {
            tvCryptoBalance.text = getString(R.string.updating) + " ..."
            tvFiatBalance.text = getString(R.string.updating) + " ..."
            withCurrencyPair { base, counter ->
                userWalletViewModel.getUserWalletBalances(counter)
                tradeViewModel.getNewSpotPrice(base, counter)
                userWalletViewModel.getSupportedCurrencies()
            }
        }
    }

    /**
     * A null currency list leaves the shared cache empty.
     */
    private fun updateTradingCurrencies(supportedCurrency: SupportedCurrencies2) {
        CurrencyCache.tradingCurrencies.run {
            clear()
            addAll(supportedCurrency.currencies ?: emptyList())
        }
    }

    /**
     * Each bankAccounts emission replaces userProfile.
     */
    private fun observeUserInfo() {
        priceViewModel.bankAccounts.observe(viewLifecycleOwner) {
            setUserInfo(it)
        }
    }


    private fun observeLoadingState() {
        // Base observer
        observeBaseViewModel(dcaViewModel)

        dcaViewModel.run {
            watchlistUpdated.observe(viewLifecycleOwner) {
                toggleFavorite()
            }
        }
    }

    // Runs the callback only when both the crypto and the fiat currency are set
    private fun withCurrencyPair(callback: (base: String, counter: String) -> Unit) {
        // Both fields are read at call time, so callbacks always see the latest selection, and the
        // method returns without calling back if either one is null.
        val base = coinDetailViewModel.cryptoCurrency.get() ?: return
        val counter = coinDetailViewModel.fiatCurrency.get() ?: return
        callback(base, counter)
    }

}
