package com.valvirio.android.trading.ui.dialogs

import android.app.Dialog
import android.app.KeyguardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import androidx.core.os.bundleOf
import com.valvirio.R
import com.valvirio.android.AnalyticsTracker
import com.valvirio.android.AppNavigator
import com.valvirio.android.AuthenticationCallbacks
import com.valvirio.android.CurrencyRules
import com.valvirio.android.DecimalUtils
import com.valvirio.android.FeatureFlags
import com.valvirio.android.PriceAlertDialogBinding
import com.valvirio.android.PriceFormatter
import com.valvirio.android.data.remote.response.TradeType
import com.valvirio.android.data.remote.response.kyc.KYCStep
import com.valvirio.android.mvvm.common.models.PriceAlertEvent
import com.valvirio.android.mvvm.view.activities.CHMainActivity
import com.valvirio.android.mvvm.view.dialog.base.BaseBindingDialogFragment
import com.valvirio.android.onClick

class PriceAlertDialogFragment: BaseBindingDialogFragment<PriceAlertDialogBinding>(),
    AuthenticationCallbacks {
    companion object {
        private const val DATA = "price_alert"
    }

    private val fingerprintService: FingerprintManager by lazy {
        requireContext().getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager
    }

    private val keyguardService: KeyguardManager by lazy {
        requireContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    }

    override fun getFingerprintManager() = fingerprintService

    override fun getKeyguardManager() = keyguardService

    private lateinit var priceAlertEvent: PriceAlertEvent

    override val layoutResourceId: Int = R.layout.fragment_price_alert_dialog

    override fun setupViewModel() {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val createdDialog = super.onCreateDialog(savedInstanceState)
        // The title feature must be requested before window content is added, so this runs when
        // the dialog is created rather than in view setup.
        createdDialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return createdDialog
    }

    override fun onViewBindingCreated() {
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT))

        // Without a parcelable event the dialog closes and setup stops here. priceAlertEvent stays
        // unset and no click handlers are attached.
        priceAlertEvent = arguments?.getParcelable(DATA) ?: run {
            popBackStack()
            return
        }

        val message = getString(
            R.string.alert_message,
            priceAlertEvent.base,
            priceAlertEvent.counter,
            PriceFormatter.format(priceAlertEvent.price)
        )
        binding.messageText.setText(message, TextView.BufferType.NORMAL)
        binding.buyButton.onClick {
            handleTradeClick(true)
        }

        binding.sellButton.onClick {
            handleTradeClick(false)
        }

        binding.dismissTv.onClick {
            popBackStack()
        }
    }

    /**
     * Handles both buy and sell clicks by grouping the common functionality into a single function.
     * Allows handling for either trading type using a flag.
     * @param isBuy the specific flag to indicate buy/sell
     */
    private fun handleTradeClick(isBuy : Boolean) {
        // An alert without a base currency makes the click do nothing.
        val base = priceAlertEvent.base ?: return
        val dataInfo = AnalyticsTracker.currentUserState()
        val kycComplete = dataInfo?.kycInfo()?.kycStep() == KYCStep.FINISHED
        val biometricConfig = AnalyticsTracker.userInfo()?.biometricConfig()?.isEnabled ?: false
        val newTradeActive = if(isBuy) CurrencyRules.isBuyAllowed(base) else CurrencyRules.isSellAllowed(base)
        // Trading needs all four: finished KYC, biometrics enabled, the buy or sell rule for this
        // base allowing it, and the token not flagged as a scam.
        val canTrade = kycComplete && biometricConfig && newTradeActive && !AnalyticsTracker.Actions.isScamToken()

        // canNavigateDirectly() is called again in each branch. When trading is blocked, both
        // branches show the same message.
        if (canTrade && canNavigateDirectly()) {
            navigateToTrade(isBuy)
        }
        else if (canTrade && !canNavigateDirectly()) {
            // Code 0 means buy and 1 means sell. onAuthenticationResult maps them back, so the two
            // must change together.
            val biometricRequestCode = if(isBuy) 0 else 1
            requestAuthentication(biometricRequestCode)
        }
        else if (!canTrade && canNavigateDirectly()) {
            showUnavailableMessage(isBuy)
        }
        else if (!canTrade && !canNavigateDirectly()) {
            showUnavailableMessage(isBuy)
        }
    }

    /**
     * Navigates to the trade screen
     * @param isBuy the specific flag to indicate buy/sell
     */
    private fun navigateToTrade(isBuy: Boolean) {
        dismissAllowingStateLoss()
        if (FeatureFlags.isNewTradeEnabled()) {
            openMainActivityTrade(isBuy)
        } else {
            val tradeArguments = buildTradeArguments(isBuy)
            AppNavigator.navigate(this, R.id.trade_nav_graph, tradeArguments)
        }
    }

    /**
     * Triggers a safe navigation
     * @param isBuy the specific flag to indicate buy/sell
     */
     private fun proceedTrade(isBuy: Boolean) {
        dismissAllowingStateLoss()
        if (FeatureFlags.isNewTradeEnabled()) {
            openMainActivityTrade(isBuy)
         } else if (isTradeDestinationExist())  {
             navigateToTrade(isBuy)
         } else {
             val tradeArguments = buildTradeArguments(isBuy)
             // Otherwise navigation goes through screenEventViewModel with the same arguments.
             screenEventViewModel.navigateTo(
                 R.id.trade_nav_graph,
                 tradeArguments
             )
         }
    }

    /**
     * Builds the arguments for the trade navigation
     * @param isBuy the specific flag to indicate buy/sell
     * @return the parsed bundle arguments
     */
    private fun buildTradeArguments(isBuy: Boolean) = if (isBuy) {
        // Buy and sell differ only in trading_type. The currency keys match those read by the
        // trade graph.
        bundleOf(
            "BASE_CURRENCY" to priceAlertEvent.base,
            "COUNTER_CURRENCY" to priceAlertEvent.counter,
            "trading_type" to TradeType.BUY)
    } else {
        bundleOf(
            "BASE_CURRENCY" to priceAlertEvent.base,
            "COUNTER_CURRENCY" to priceAlertEvent.counter,
            "trading_type" to TradeType.SELL)
    }

    /**
     * Shows unavailable message, this is triggered when the selected trade type can't be used
     * @param isBuy the specific flag to indicate buy/sell
     */
    private fun showUnavailableMessage(isBuy : Boolean) {
        dismissAllowingStateLoss()
        // No toast is shown if the fragment no longer has a context.
        context?.let { DecimalUtils.showToast(it,
            getString(
                R.string.disable_note_unavailable_new,
                if(isBuy) TradeType.BUY.name else TradeType.SELL.name
            )
        ) }
    }

    /**
     * new trading flow
     */
    private fun openMainActivityTrade(isBuy: Boolean) {
        val base = priceAlertEvent.base
        val counter = priceAlertEvent.counter
        // This flow takes the trade type as the enum name, "BUY" or "SELL", not the enum itself.
        val tradeType = if (isBuy) TradeType.BUY.name else TradeType.SELL.name
        (activity as? CHMainActivity)?.navigateToTrade(tradeType, base, counter)
    }

    /**
     * Checks if the main fragment destination exists
     * @return true if the destination node exists
     */
    private fun isTradeDestinationExist() : Boolean {
       return isDestinationExist(R.id.newMainFragment)
    }

    /**
     * Open dialog to ask for fingerprint unlock
     * @param requestCode whether to buy or sell
     */
    override fun requestAuthentication(requestCode : Int) {
        // Any prompt already showing is cancelled before a new one starts.
        cancelAuthentication()
        super.requestAuthentication(requestCode)
    }

    /**
     * Cancel any authentication dialog visible
     */
    override fun cancelAuthentication() {
        super.cancelAuthentication()
    }

    /**
     * Method to check if the device has fingerprint reader and registered
     * @return true if the device has finger print reader and it has already been registered
     */
    override fun isAuthenticationRequired(): Boolean {
        return super.isAuthenticationRequired()
    }

    /**
     * Handles authentication result callback
     * @param authResult true if the authentication was confirmed
     */
    override fun onAuthenticationResult(requestCode: Int, authResult : Boolean) {
        // A failed or cancelled check leaves the dialog open and does nothing.
        if (!authResult) {
            return
        }
        // Request codes other than 0 and 1 are ignored.
        when(requestCode) {
            0 -> { proceedTrade(isBuy = true) }
            1 -> { proceedTrade(isBuy = false) }
        }
    }
}
