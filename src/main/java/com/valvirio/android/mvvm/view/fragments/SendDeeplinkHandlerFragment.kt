/*
 * Routes a send deeplink to the withdraw flow without a screen of its own, since the view and
 * ViewModel hooks are empty. All work runs in onAttach, which loads the saved "wallet_data" JSON
 * and requires a non-blank crypto_currency argument. navigateToWithdraw then checks verification
 * and the KYC gate before opening withdraw_nav_graph with the 2FA flag, crypto and fiat. Every
 * exit path calls popBackStack before it returns or navigates.
 */
package com.valvirio.android.mvvm.view.fragments

import android.content.Context
import androidx.fragment.app.activityViewModels
import com.valvirio.R
import com.valvirio.android.AppNavigator
import com.valvirio.android.AppPreferences
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.FragmentSendDeeplinkHandlerBinding
import com.valvirio.android.AppConfig
import com.valvirio.android.ContextUtils
import com.valvirio.android.CurrencyInfo
import com.valvirio.android.FeatureFlags
import com.valvirio.android.FeatureGate
import com.valvirio.android.SharedViewModel
import com.valvirio.android.mvvm.view.fragments.common.Enable2FAFragmentDialog
import com.google.gson.Gson

class SendDeeplinkHandlerFragment : BaseBindingFragment<FragmentSendDeeplinkHandlerBinding>() {

    override val layoutResourceId: Int
        get() = R.layout.fragment_send_deeplink_handler

    private val viewModel: SharedViewModel by activityViewModels()
    /**
     * Parsed wallet data that navigateToWithdraw reads for the verification flag, verification URL
     * and 2FA settings.
     */
    private var deeplinkData: CurrencyInfo? = null

    override fun onViewBindingCreated() {
    }

    override fun setupViewModel() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val deeplinkDataStr = AppPreferences.preferences.getString("wallet_data", null)
        // A missing or empty preference gives null, which pops below. Malformed JSON makes Gson
        // throw, and nothing here catches that.
        deeplinkData = if (deeplinkDataStr.isNullOrEmpty()) {
            null
        } else {
            Gson().fromJson(deeplinkDataStr, CurrencyInfo::class.java)
        }

        if (deeplinkData == null) {
            popBackStack()
            return
        }

        // The default and the elvis both yield "" when the argument or the bundle is missing, so a
        // blank value such as "  " also pops.
        val preSelectCrypto = arguments?.getString("crypto_currency", "") ?: ""
        if (preSelectCrypto.isBlank()) {
            popBackStack()
            return
        }

        navigateToWithdraw(preSelectCrypto)
    }

    private fun navigateToWithdraw(cryptoCurrency: String) {
        // The elvis covers a null from getString, so the fiat falls back to "SGD" either way.
        val preSelectFiat = AppPreferences.preferences.getString("SELECTED_FIAT", "SGD")
            ?: "SGD"
        val user = AppConfig.currentUserInfo()

        // Invalid deeplink data: open its URL instead
        if (deeplinkData == null || deeplinkData?.isVerified != true) {
            // A null isVerified fails the != true check as well, so only data explicitly marked
            // verified goes on.
            popBackStack()
            ContextUtils.openUrl(activity, deeplinkData?.verificationUrl ?: "")
            return
        }

        // Leave when the check for this user returns true
        if (FeatureGate.checkKycRequired(user) {
                // The block opens the KYC pop-up only when the new KYC flag is on.
                if (FeatureFlags.isEnabled("new_kyc")) {
                    AppNavigator.navigate(this, R.id.newFlowKYCPopUpFlutter)
                }
            }) {
            popBackStack()
            return
        }

        // This handler is popped before navigating, and the bundle passes false for 2FA when
        // twoFactorSettings or its enabled value is null.
        popBackStack()
        AppNavigator.navigate(
            this,
            R.id.withdraw_nav_graph,
            Enable2FAFragmentDialog.sendWithdrawalBundle(
                deeplinkData?.twoFactorSettings?.enabled ?: false,
                cryptoCurrency,
                preSelectFiat
            )
        )
    }
}
