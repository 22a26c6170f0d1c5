package com.valvirio.android.trading.ui.satoshi

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import com.valvirio.android.AppConfig
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.FragmentResultRegistrar
import com.valvirio.android.core.DeepLinkType
import com.valvirio.android.trading.ui.satoshi.guide.VerifyMethodGuideFragment

// The forms under which the satoshi screens call each other and the shared helpers.

/** The step the last instruction screen was opened at (0 send, 2 wallet history, 3 address book, 4 result). */
fun SatoshiInstructionFragment.Companion.getCurrentStep(): Int = SatoshiInstructionFragment.stepKey

/** The wallet-signing guide's arguments. */
fun VerifyMethodGuideFragment.Companion.args(address: String, name: String, url: String, coin: String, network: String) =
    createSatoshiArgs(address, name, url, coin, network)

/** The ZilPay signing guide's arguments. */
fun VerifyMethodGuideFragment.Companion.zilliqaArgs(address: String, name: String, url: String, coin: String, network: String) =
    createZilArgs(address, name, url, coin, network)

/** The app's link to the wallet history, at transaction [transactionId] where there is one. */
fun buildWalletHistoryUrl(transactionId: String?): String =
    AppConfig.deepLinkPreviewBaseUrl.trimEnd('/') + DeepLinkType.WALLET_HISTORY.pathPrefix +
        (if (transactionId.isNullOrEmpty()) "" else "?transaction_id=$transactionId")

/** Takes each result a later screen sets under [key] for the current screen, once. */
fun FragmentResultRegistrar.register(navController: NavController, key: String, lifecycleOwner: LifecycleOwner, onResult: (Any?) -> Unit) =
    listen(navController, lifecycleOwner, key, onResult)

/** Opens [resId] without the screen transition, the stack popped to [destination] (included) first. */
fun BaseBindingFragment<*>.navigateToWithoutAnimation(resId: Int, bundle: Bundle?, destination: Int) =
    navigateToWithoutAnimation(resId, bundle, popUpTo = destination)
