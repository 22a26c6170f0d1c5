package com.valvirio.android

import android.content.Context
import androidx.fragment.app.Fragment
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

/**
 * A screen of its own for the Flutter coin detail: it speaks the coin detail channel of
 * CoinDetailFlutterChannel and keeps the coin, fiat, user and wallet it shows.
 */
interface FlutterFragmentDelegate {
    var currencyInfo: CurrencyInfo?
    var userInfo: UserInfo?
    var walletViewModel: com.valvirio.android.mvvm.common.view_model.UserWalletViewModel?
    var cryptoCurrency: String
    var fiatCurrency: String
    val defaultFlutterRoute: String

    fun setContextFlutter(context: Context?)

    fun provideFlutterInit(result: MethodChannel.Result)

    fun switchFiatCurrency()

    fun handleBack()

    fun sendToFlutter(name: String, json: String, messenger: BinaryMessenger?) {
        messenger?.let { MethodChannel(it, CoinDetailFlutterChannel.CHANNEL).invokeMethod(name, json) }
    }

    fun bindMessenger(messenger: BinaryMessenger?) {
        CoinDetailFlutterChannel.register(
            messenger ?: return, this as Fragment, { cryptoCurrency to fiatCurrency },
            ::provideFlutterInit, ::switchFiatCurrency, ::handleBack
        )
    }

    /** The destination this screen was opened from, as the opener passed it. */
    fun getFromDestination(): String = (this as Fragment).arguments?.getString(DestinationKeys.FROM_DESTINATION) ?: ""

    fun trackFlutterEvent(event: String = "coin_detail_flutter_viewed") {
        AnalyticsHelper.instance.trackEvent(event)
    }
}
