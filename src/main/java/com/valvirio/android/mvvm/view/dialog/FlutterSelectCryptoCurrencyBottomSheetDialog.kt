/*
 * Hosts a Flutter coin picker in a full-screen dialog and hands the chosen coin back to the
 * caller. onCreate reads the two currency arguments and then starts the Flutter engine.
 * setupListeners registers a handler on "valvirio_trade_channel" and sends "filter_coins" with
 * both currencies over that channel. When Flutter calls "choose_coin", the symbol is wrapped in a
 * TradeCryptoItemModel and posted as the "crypto_selection_dialog" navigation result, and then the
 * dialog pops itself.
 */
package com.valvirio.android.mvvm.view.dialog

import android.os.Bundle
import com.valvirio.R
import com.valvirio.android.BaseFlutterDialogFragment
import com.valvirio.android.CryptoCurrency
import com.valvirio.android.views.adapters.TradeCryptoItemModel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FlutterSelectCryptoCurrencyBottomSheetDialog : BaseFlutterDialogFragment() {

    override val layoutResourceId: Int = R.layout.base_flutter_fragment
    override val dialogTitleResourceId: Int = R.string.trading_choose_coin
    override val flutterEngineId = "swap_crypto_id"
    override val flutterRoute = "/select_coins"
    override val tagFragment: String = "FlutterSelectCryptoCurrencyBottomSheetDialog"
    override val enableFullScreen = true

    lateinit var mBaseCurrency: String
    private lateinit var mCounterCurrency: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // sendFilterCoins reads the lateinit currency fields, which throw if read before they are
        // assigned here.
        loadCurrencyArguments()
        initFlutterEngine()
    }

    override fun onViewBindingCreated() {
    }

    override fun setupViewModel() {
    }

    override fun setupListeners() {
        registerMethodHandler()
        sendFilterCoins()
    }

    fun loadCurrencyArguments() {
        // The guard keeps a value already assigned to the public mBaseCurrency. A missing argument
        // gives "".
        if (!::mBaseCurrency.isInitialized) {
            mBaseCurrency = arguments?.getString("ABOVE_CURRENCY") ?: ""
        }

        if (!::mCounterCurrency.isInitialized) {
            mCounterCurrency = arguments?.getString("BELOW_CURRENCY") ?: ""
        }
    }

    private fun onChooseCoinCall(call: MethodCall, result: MethodChannel.Result) {
        // Only "choose_coin" is handled; any other method name falls through and nothing is done.
        when(call.method) {
            "choose_coin" -> {
                val selectedCoin = call.argument<String>("channel_key_crypto")
                // A null coin argument becomes an empty symbol.
                finishWithCrypto(selectedCoin ?: "")
            }
        }
    }

    fun finishWithCrypto(crypto: String) {
        val item = TradeCryptoItemModel().apply {
            currency = CryptoCurrency(symbol = crypto)
            // The caller's "view_id" is copied back into the result. It is 0 when the key is
            // missing and null when there are no arguments.
            viewId = arguments?.getInt("view_id")
        }
        this.setNavigationResult("crypto_selection_dialog", item)
        this.popBackStack()
    }

    fun registerMethodHandler() {
        // Without a messenger nothing is registered, so no selection can come back.
        currentBinaryMessenger() ?.let {
            MethodChannel(it, "valvirio_trade_channel").setMethodCallHandler { call, result ->
                onChooseCoinCall(call, result)
            }
        }
    }

    fun sendFilterCoins() {
        currentBinaryMessenger() ?.let {
            // Same channel name as registerMethodHandler, so both directions share
            // "valvirio_trade_channel".
            var channel = MethodChannel(it, "valvirio_trade_channel");
            // "to" carries the base currency, "from" carries the counter currency, and "coin_type"
            // is empty.
            channel.invokeMethod("filter_coins", mapOf(
                "to" to mBaseCurrency,
                "from" to mCounterCurrency,
                "coin_type" to "",
            ));
        }
    }

}
