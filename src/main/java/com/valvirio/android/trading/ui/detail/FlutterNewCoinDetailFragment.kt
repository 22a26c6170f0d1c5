/*
 * Hosts a Flutter coin-detail screen inside a native fragment and feeds it the selected crypto and
 * fiat pair. On resume the currency codes move from the fragment arguments into
 * coinDetailViewModel. runWithCurrencies then reads them back, copies them into the delegate
 * fields and runs work only when both are set. Flutter pulls its init payload through
 * provideFlutterInit, while switchFiatCurrency pushes a new payload and runs setupViewModel again,
 * which subscribes to wallet, supported-currency and shared currency-info updates and requests a
 * spot price. initValues fills the delegate fields once the view binding exists, and onDestroy
 * tells Flutter to close before resetValues clears them.
 */
package com.valvirio.android.trading.ui.detail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.valvirio.R
import com.valvirio.android.AnalyticsEvents
import com.valvirio.android.AnalyticsHelper
import com.valvirio.android.AnalyticsInit
import com.valvirio.android.AppConfig
import com.valvirio.android.BankAccountsResponse
import com.valvirio.android.BaseFlutterScreenFragment
import com.valvirio.android.CoinDetailViewModel
import com.valvirio.android.CoinRepository
import com.valvirio.android.CurrencyCache
import com.valvirio.android.CurrencyInfo
import com.valvirio.android.Destinations
import com.valvirio.android.EventBus
import com.valvirio.android.FeatureFlags
import com.valvirio.android.FiatCurrencyChangedEvent
import com.valvirio.android.FlutterFragmentDelegate
import com.valvirio.android.FlutterInitEvent
import com.valvirio.android.SharedViewModel
import com.valvirio.android.SupportedCurrencies2
import com.valvirio.android.UserInfo
import com.valvirio.android.data.flutter_model.detail.FlutterInitCoinDetail
import com.valvirio.android.loadTradingModules
import com.valvirio.android.mvvm.common.view_model.TradeViewModel
import com.valvirio.android.mvvm.common.view_model.UserWalletViewModel
import com.google.gson.Gson
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class FlutterNewCoinDetailFragment() : BaseFlutterScreenFragment(), FlutterFragmentDelegate {

    private val sharedViewModel: SharedViewModel by activityViewModels()

    private val coinDetailViewModel: CoinDetailViewModel by viewModel()

    private val tradeViewModel: TradeViewModel by viewModel()

    private val userWalletViewModel: UserWalletViewModel by viewModel()

    override var currencyInfo: CurrencyInfo? = null
    override var userInfo: UserInfo? = null
    override var walletViewModel: UserWalletViewModel? = null
    override var flutterEngineId: String = "my_engine_id"
    override var flutterRoute: String = "/new_coin_detail"
    override var tagFragment: String = "FlutterNewCoinDetailFragment"
    override val layoutResourceId: Int = R.layout.base_flutter_fragment
    override var cryptoCurrency: String = ""
    override var fiatCurrency: String = ""
    private var selectedCurrencyInfo: CurrencyInfo? = null
    override var destinationNameFlutter: String = Destinations.DestinationNames.TRADING_DETAIL_FLUTTER
    override val defaultFlutterRoute: String = "/new_coin_detail"
    private var flutterContext: Context? = null
    override var activityFlutter: Activity? = null

    val mUserInfo: UserInfo?
        get() = AppConfig.getUserInfo()

    companion object {
        // Runs for each value from sharedViewModel.selectedCurrency; a response whose currencyInfo
        // is null leaves both fields unchanged, otherwise both get the same object.
        private fun onCurrencyInfoChanged(fragment: FlutterNewCoinDetailFragment, data: BankAccountsResponse) {
            data.currencyInfo?.let {
                fragment.selectedCurrencyInfo = it
                fragment.currencyInfo = it
            }
        }

        // Replaces the cached list of tradable currencies with the latest response
        private fun updateSupportedCurrencies(data: SupportedCurrencies2) {
            CurrencyCache.supportedCurrencies.run {
                clear()
                // A null currencies list leaves the cache empty instead of keeping the previous
                // entries.
                addAll(data.currencies ?: emptyList())
            }
        }
    }

    @SuppressLint("CommitTransaction")
    override fun switchFiatCurrency() {
        runWithCurrencies { crypto, fiat ->
            val newFiat = if (fiat == "SGD") "USD" else "SGD"
            coinDetailViewModel.fiatCurrency.set(newFiat)
            // Writing the new fiat back into the arguments matters because onResume calls
            // applyArguments, which would otherwise reset the view model to the original fiat
            // argument.
            arguments?.putString("fiat_currency", newFiat)

            val destinationName = destinationName
            EventBus.post(FiatCurrencyChangedEvent(newFiat, destinationName))

            val listCurrencyName = CoinRepository.getCurrencyManager().getCurrencyName(crypto)
            val gson = Gson()
            val iconUrl = CoinRepository.getCurrencyManager().getCurrencyIconUrl(crypto)
            // Same payload shape as provideFlutterInit, but built with the new fiat so the Flutter
            // screen re-initialises for the switched pair.
            val jsonFlutterInit = gson.toJson(FlutterInitCoinDetail(crypto, newFiat, iconUrl, listCurrencyName, FeatureFlags.isEnabled()))

            sendToFlutter(
                "flutterInit",
                jsonFlutterInit, currentBinaryMessenger()
            )

            // Running setupViewModel again requests a spot price for the new crypto and fiat pair.
            setupViewModel()
        }
    }

    /**
     * Sends nothing when there is no binary messenger yet, because the let block is skipped.
     */
    fun sendPreviousScreenToFlutter() {
        val previousScreen = AnalyticsHelper.getDestinationName()
        currentBinaryMessenger()?.let {
            val channel = MethodChannel(it, "valvirio_analytics_channel")
            channel.invokeMethod("previous_screen", previousScreen)
        }
    }

    override val destinationName: String
        get() = Destinations.DestinationNames.TRADING_DETAIL_FLUTTER


    override fun setContextFlutter(context: Context?) {
        this.flutterContext = context
    }

    override val skipSetupStatusBar: Boolean
        get() = true


    /**
     * If either currency code is unset, runWithCurrencies returns early and result.success is
     * never called for this request.
     */
    override fun provideFlutterInit(result: MethodChannel.Result) {
        runWithCurrencies { crypto, fiat ->
            val listCurrencyName = CoinRepository.getCurrencyManager().getCurrencyName(crypto)
            val gson = Gson()
            val iconUrl = CoinRepository.getCurrencyManager().getCurrencyIconUrl(crypto)
            val jsonFlutterInit = gson.toJson(FlutterInitCoinDetail(crypto, fiat, iconUrl, listCurrencyName, FeatureFlags.isEnabled()))
            val data = mapOf("flutterInit" to jsonFlutterInit)
            result.success(data)
        }
    }


    override fun setupViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            observeBaseViewModel(userWalletViewModel)
            observeSupportedCurrencies()
            observeSharedCurrencyInfo()
            // Called last in the coroutine, after the observers above are registered.
            requestSpotPrice()
        }
    }

    private fun requestSpotPrice() {
        with(binding) {
            runWithCurrencies { crypto, fiat ->
                tradeViewModel.getNewSpotPrice(crypto, fiat)
            }
        }
    }

    private fun observeSupportedCurrencies() {
        with(tradeViewModel) {
            // Starts the fetch, then observes the LiveData so each response replaces the shared
            // CurrencyCache list.
            fetchTradingSupportedCurrencies()
            tradingSupportedCurrencies.observe(viewLifecycleOwner) { data ->
                updateSupportedCurrencies(data)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AnalyticsInit.analyticsSegment()
        loadTradingModules()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackFlutterEvent()
        // An absent crypto_currency argument is posted as an empty string rather than null.
        EventBus.post(FlutterInitEvent(cryptoCurrencyArgument() ?: "", getFromDestination()))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sent before resetValues so Flutter gets the close message while the messenger is still
        // available; with no messenger nothing is sent.
        sendTradeTypeMessage("Close Dialog", true)
        resetValues()
    }

    private fun sendTradeTypeMessage(key: String, data: Any) {
        currentBinaryMessenger()?.let {
            val channel = MethodChannel(it, "METHOD_TRADE_TYPE")
            channel.invokeMethod(key, data)
        }
    }

    override fun handleBack() {
        trackFlutterEvent(AnalyticsEvents.backPressedEvent())
        popBackStack()
    }

    override fun setupListeners() {
        sendPreviousScreenToFlutter()
        bindMessenger(currentBinaryMessenger())
    }

    override fun onResume() {
        // applyArguments runs before super.onResume so the view model already holds the argument
        // currencies when the base resume logic runs.
        applyArguments()
        super.onResume()
    }

    override fun onViewBindingCreated() {
        super.onViewBindingCreated()
        initValues()
    }

    private fun observeSharedCurrencyInfo() {
        sharedViewModel.selectedCurrency.observe(viewLifecycleOwner) {
            onCurrencyInfoChanged(this, it)
        }
    }

    fun initValues() {
        // Falls back to an empty string when the argument is missing.
        cryptoCurrency = cryptoCurrencyArgument() ?: ""
        // selectedCurrencyInfo is still null here unless the shared view model has already
        // delivered a value.
        currencyInfo = selectedCurrencyInfo
        userInfo = mUserInfo
        walletViewModel = userWalletViewModel
        activityFlutter = requireActivity()
        setContextFlutter(requireContext())
        destinationNameFlutter = destinationName
    }

    fun resetValues() {
        resetCommonValues()
        currencyInfo = null
        userInfo = null
        walletViewModel = null
    }

    private fun applyArguments() {
        arguments?.run {
            with(coinDetailViewModel) {
                // Only non-null arguments overwrite the view model; a missing key keeps the
                // current value.
                getString("crypto_currency")?.also {
                    cryptoCurrency.set(it)
                }
                getString("fiat_currency")?.run {
                    fiatCurrency.set(this)
                }
            }
        }
    }

    private fun cryptoCurrencyArgument(): String? {
        return arguments?.getString("crypto_currency")
    }

    /**
     * Guards all currency-dependent work: both view model values must be non-null, or the callback
     * is skipped silently. For example, crypto "BTC" with fiat null runs nothing, while an empty
     * string still passes.
     */
    private fun runWithCurrencies(callback: (String, String) -> Unit) {
        val crypto = coinDetailViewModel.cryptoCurrency.value ?: return
        val fiat = coinDetailViewModel.fiatCurrency.value ?: return
        // Copies the pair into the delegate fields so they match the codes passed to the callback.
        this.cryptoCurrency = crypto
        this.fiatCurrency = fiat
        callback(crypto, fiat)
    }
}
