package com.valvirio.android

import android.app.Activity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.valvirio.R
import com.valvirio.android.data.remote.temp_local.WithdrawType
import com.valvirio.android.mvvm.view.fragments.common.Enable2FAFragmentDialog
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * The wallet's money actions, shared by the wallet screen and the home screen that Dart draws:
 * deposits and withdrawals of a fiat, and the buttons of the USD "coming soon" popup (receive or
 * send USDT instead).
 */
interface UsdPopupHandler {
    companion object {
        const val USD_POPUP_CHANNEL = "USD_POPUP"
    }

    /** Answers the popup's buttons that Dart sends on [messenger]. */
    fun registerHandleUSDPopupEvents(messenger: BinaryMessenger) {
        MethodChannel(messenger, USD_POPUP_CHANNEL).setMethodCallHandler { call, result ->
            handleActionUSDComingSoonDialog(call)
            result.success(null)
        }
    }

    /** The USD popup's buttons: receive or send USDT instead. */
    fun handleActionUSDComingSoonDialog(call: MethodCall) {
        when (call.method) {
            "USD_COMING_SOON_RECEIVE_USDT" -> openReceiveUSDT()
            "USD_COMING_SOON_SEND_USDT" -> openSendUSDT()
        }
    }

    fun openReceiveUSDT() {
        CoinDetailFlutterChannel.openReceiveFlow(this as Fragment, "USDT")
    }

    fun openSendUSDT() {
        CoinDetailFlutterChannel.openSendFlow(this as Fragment, "USDT")
    }

    /** Asks the user to turn on two-factor authentication before withdrawing [fiat]. */
    fun open2FADialog(fiat: String?, weexSource: String?) {
        AppNavigator.navigate(
            this as Fragment, R.id.withdraw_nav_graph,
            Enable2FAFragmentDialog.fiatWithdrawalBundle(false, fiat ?: "SGD", WithdrawType.FIAT)
                .apply { putString(DestinationKeys.entry, weexSource) },
        )
    }

    /**
     * A deposit of [currencyType]: VNDT can't be deposited here; the others open their deposit
     * methods, or the transfer tabs while the exchange doesn't list methods.
     */
    fun logicHandleDepositFlow(currencyType: String, isLogin: Boolean, activity: Activity) {
        val fragment = this as Fragment
        if (!isLogin) return openLogin(activity, "")
        val args = bundleOf("DEPOSIT_FIAT_TYPE" to currencyType)
        when {
            currencyType == "VNDT" -> AppNavigator.navigate(fragment, R.id.unavailableDepositDialogFragment)
            FeatureGate.isDepositMethodListing() -> AppNavigator.navigate(fragment, R.id.chooseDepositMethod, args)
            else -> AppNavigator.navigate(fragment, R.id.requestDepositMainFragment, args)
        }
    }

    /**
     * A withdrawal of [currency] to a bank account, through the 2FA prompt when the user has no
     * 2FA yet; the wallet's message when the country's fiat is off.
     */
    fun logicHandleWithdrawalFlow(currency: String, activity: Activity, destinationName: String, isLogin: Boolean, walletData: WalletData?) {
        if (walletData?.isFiatEnabled() != true) return openLogin(activity, walletData?.disabledMessage() ?: "")
        val isTwoFactorEnabled = walletData.twoFactorSettings()?.isEnabled() ?: false
        if (isLogin && isTwoFactorEnabled) WalletPreferences.saveWithdrawCurrency(currency)
        val bundle = Enable2FAFragmentDialog.fiatWithdrawalBundle(isTwoFactorEnabled, currency, WithdrawType.FIAT)
        bundle.putString(DestinationKeys.entry, destinationName)
        AppNavigator.navigate(this as Fragment, R.id.withdraw_nav_graph, bundle)
    }
}
