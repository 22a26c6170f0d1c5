package com.valvirio.android

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.valvirio.R
import com.valvirio.android.data.flutter_model.detail.NewCoinDetailKey
import com.valvirio.android.data.remote.response.TradeType
import com.valvirio.android.mvvm.view.fragments.common.Enable2FAFragmentDialog
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

/**
 * The coin detail that Dart draws on "/new_coin_detail": Dart asks for its init data (the
 * flutterInit JSON), toggles the fiat, goes back and starts the trade actions of the coin.
 */
interface CoinDetailFlutterChannel {
    companion object {
        const val CHANNEL = "valvirio_coin_detail_channel"

        fun register(
            messenger: BinaryMessenger,
            fragment: Fragment,
            coinAndFiat: () -> Pair<String, String>,
            onInit: (MethodChannel.Result) -> Unit,
            onToggleFiat: () -> Unit,
            onBack: () -> Unit,
        ) {
            MethodChannel(messenger, CHANNEL).setMethodCallHandler { call, result ->
                when (call.method) {
                    NewCoinDetailKey.FLUTTER_INIT -> onInit(result)
                    "toggleFiatCurrency" -> { onToggleFiat(); result.success(null) }
                    NewCoinDetailKey.BACK_TYPE -> { onBack(); result.success(null) }
                    NewCoinDetailKey.ACTION_TYPE -> { openAction(fragment, call.arguments.toString(), coinAndFiat()); result.success(null) }
                    else -> result.notImplemented()
                }
            }
        }

        /** Buy, sell and swap open the trade flow of the coin against the fiat; receive opens the coin's receive flow. */
        private fun openAction(fragment: Fragment, action: String, coinAndFiat: Pair<String, String>) {
            val (coin, fiat) = coinAndFiat
            val tradeType = when (action) {
                NewCoinDetailKey.BUY_TYPE -> TradeType.BUY
                NewCoinDetailKey.SELL_TYPE -> TradeType.SELL
                NewCoinDetailKey.SWAP_TYPE -> TradeType.SWAP
                else -> null
            }
            if (tradeType != null) {
                AppNavigator.navigate(
                    fragment, R.id.trade_nav_graph,
                    bundleOf("BASE_CURRENCY" to coin, "COUNTER_CURRENCY" to fiat, "trading_type" to tradeType)
                )
            } else if (action == NewCoinDetailKey.RECEIVE_TYPE) {
                openReceiveFlow(fragment, coin)
            } else if (action == NewCoinDetailKey.SEND_TYPE) {
                openSendFlow(fragment, coin)
            }
        }

        fun openReceiveFlow(fragment: Fragment, coin: String) {
            loadTradingModules()
            AppNavigator.navigate(fragment, R.id.receive_graph, bundleOf("coin" to coin))
        }

        /** The send of [coin], through the 2FA gate, as the wallet the home screen stored says the user's 2FA is. */
        fun openSendFlow(fragment: Fragment, coin: String) {
            val wallet = Gson().fromJson(AppPreferences.preferences.getString("wallet_data", null), CurrencyInfo::class.java)
            val fiat = AppPreferences.preferences.getString("SELECTED_FIAT", "SGD") ?: "SGD"
            AppNavigator.navigate(fragment, R.id.withdraw_nav_graph,
                Enable2FAFragmentDialog.sendWithdrawalBundle(wallet?.twoFactorSettings?.enabled ?: false, coin, fiat))
        }
    }

    /** The route the coin detail opens on. */
    var pendingRoute: String
    var cryptoCurrencyDetail: String
    var fiatCurrency: String

    fun sendFlutterInitResult(result: MethodChannel.Result)

    fun toggleFiatCurrency()

    /** Called when Dart asks for the init data, before it is sent. */
    fun requestInitFlag()

    fun sendFlutterEvent(name: String, json: String, messenger: BinaryMessenger?) {
        messenger?.let { MethodChannel(it, CHANNEL).invokeMethod(name, json) }
    }

    fun openReceive() {
        openReceiveFlow(this as Fragment, cryptoCurrencyDetail)
    }

    fun openSend() {
        openSendFlow(this as Fragment, cryptoCurrencyDetail)
    }

    fun setupCoinDetailChannel(messenger: BinaryMessenger?) {
        val fragment = this as Fragment
        register(messenger ?: return, fragment, { cryptoCurrencyDetail to fiatCurrency }, {
            requestInitFlag()
            sendFlutterInitResult(it)
        }, ::toggleFiatCurrency, { fragment.requireActivity().onBackPressedDispatcher.onBackPressed() })
    }
}
