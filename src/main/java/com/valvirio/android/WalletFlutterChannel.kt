package com.valvirio.android

import android.app.Activity
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.valvirio.android.mvvm.common.view_model.UserWalletViewModel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

/**
 * The wallet that Dart draws: it gets the user's wallet, and asks for receive and send of a coin
 * and for the USDT actions of the USD "coming soon" popup.
 */
interface WalletFlutterChannel : UsdPopupHandler {
    companion object {
        const val CHANNEL = "WALLET_CHANNEL"
    }

    var userInfoData: UserInfo?
    var walletData: CurrencyInfo?
    var currentUserWalletViewModel: UserWalletViewModel?

    /** Keeps the references the wallet channel works with, once the view exists. */
    fun initValues()

    /** Sends the wallet to Dart and answers the wallet's calls. */
    fun setupWalletChannel(
        activity: Activity,
        fragment: Fragment,
        messenger: BinaryMessenger?,
        screenEventViewModel: ScreenEventViewModel,
        destinationName: String,
        walletData: CurrencyInfo?,
    ) {
        val channel = MethodChannel(messenger ?: return, CHANNEL)
        channel.invokeMethod("WALLET_DATA", Gson().toJson(walletData))
        channel.setMethodCallHandler { call, result ->
            handleActionUSDComingSoonDialog(call)
            when (call.method) {
                "OPEN_RECEIVE" -> CoinDetailFlutterChannel.openReceiveFlow(fragment, call.arguments.toString())
                "OPEN_SEND" -> CoinDetailFlutterChannel.openSendFlow(fragment, call.arguments.toString())
                "GET_WALLET_DATA" -> result.success(Gson().toJson(walletData))
            }
        }
    }
}
