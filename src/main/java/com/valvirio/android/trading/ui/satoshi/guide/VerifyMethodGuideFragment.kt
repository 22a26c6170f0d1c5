/*
 * Shows a full-screen guide for verifying a wallet address, either by Satoshi wallet signature or
 * through a ZilPay flow, chosen by the guide type in its arguments. Callers build those arguments
 * with one of the two companion factories, and the fragment reads them back through delegated
 * properties that fall back to empty strings or -1. On view binding it sets the title, fills a
 * non-swipeable pager with the matching steps, and wires three buttons. Next step advances the
 * pager and toggles the buttons, while verify and start each post a bus event, open the url in a
 * browser and close the dialog once the browser has launched.
 */
package com.valvirio.android.trading.ui.satoshi.guide

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.valvirio.android.AnalyticsConstants
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.CurrencyEvent
import com.valvirio.android.EventBus
import com.valvirio.android.FragmentVerifyMethodGuideBinding
import com.valvirio.android.GuideStep
import com.valvirio.android.GuideStepAdapter
import com.valvirio.android.TrackVerifyAction
import com.valvirio.android.delegate
import com.valvirio.android.onClick
import com.valvirio.trading.R

class VerifyMethodGuideFragment : BaseDialogFragment<FragmentVerifyMethodGuideBinding>() {
    companion object {
        private const val KEY_ADDRESS = "address"
        private const val KEY_NAME = "name"
        private const val KEY_URL = "url"
        private const val KEY_COIN = "coin"
        private const val KEY_NETWORK = "network"
        private const val KEY_GUIDE_TYPE = "guide_type"

        private const val TYPE_ZIL = 2
        private const val TYPE_SATOSHI = 1

        /**
         * Both factories build the same bundle and differ only in the guide type stored with it.
         */
        fun createSatoshiArgs(address: String, name: String, url: String, coin: String, network: String): Bundle {
            return bundleOf(KEY_ADDRESS to address, KEY_NAME to name, KEY_URL to url, KEY_GUIDE_TYPE to TYPE_SATOSHI, KEY_COIN to coin, KEY_NETWORK to network)
        }

        fun createZilArgs(address: String, name: String, url: String, coin: String, network: String): Bundle {
            return bundleOf(KEY_ADDRESS to address, KEY_NAME to name, KEY_URL to url, KEY_GUIDE_TYPE to TYPE_ZIL, KEY_COIN to coin, KEY_NETWORK to network)
        }
    }

    override val dialogTitleResourceId: Int
        get() = -1

    override val enableFullScreen: Boolean
        get() = true

    override val layoutResourceId: Int
        get() = R.layout.fragment_verify_method_guide

    private val address: String by delegate(KEY_ADDRESS) { "" }
    private val name: String by delegate(KEY_NAME) { "" }
    private val url: String by delegate(KEY_URL) { "" }
    private val coin: String by delegate(KEY_COIN) { "" }
    private val network: String by delegate(KEY_NETWORK) { "" }
    /**
     * With no stored type this is -1, which falls to the else branches: the ZIL title and an empty
     * step list.
     */
    private val guideType: Int by delegate(KEY_GUIDE_TYPE) { -1 }

    override fun setupViewModel() {

    }

    override fun onViewBindingCreated() {
        binding.run {
            setTitle(
                getString(
                    when (guideType) {
                        // Any type other than TYPE_SATOSHI, including an unknown one, gets the ZIL
                        // title.
                        TYPE_SATOSHI -> R.string.travel_rule_text_satoshi_wallet_signature
                        else -> R.string.verify_address_text_zil_network
                    }
                )
            )

            viewPager.run {
                // With at most three steps, keeping two pages on each side keeps every page of
                // either guide loaded.
                offscreenPageLimit = 2
                // Swiping is off so the page only changes through updateButtons, which keeps the
                // button visibility in step with the shown page.
                isUserInputEnabled = false // disable swiping
                adapter = GuideStepAdapter().apply {
                    submitData(
                        when (guideType) {
                            TYPE_SATOSHI -> buildSatoshiSteps()
                            TYPE_ZIL -> buildZilPaySteps()
                            else -> emptyList()
                        }
                    )
                }
            }

            btnNextStep.onClick { updateButtons() }

            // The verify and start paths post different events but open the same url.
            btnVerify.onClick {
                sendCoinEvent()
                openInChrome()
            }

            btnStart.onClick {
                sendVerifyEvent()
                openInChrome()
            }
        }
    }

    /**
     * Only the first Satoshi step carries the address and name.
     */
    private fun buildSatoshiSteps(): List<GuideStep> {
        return listOf(
            GuideStep(
                R.drawable.connect_wallet,
                getString(R.string.travel_rule_text_wallet_connect_step_1_title),
                getString(R.string.travel_rule_text_wallet_connect_step_1_desc),
                address,
                name
            ),

            GuideStep(
                R.drawable.wallet_sign,
                getString(R.string.travel_rule_text_wallet_connect_step_2_title),
                getString(R.string.travel_rule_text_wallet_connect_step_2_desc)
            )
        )
    }

    private fun buildZilPaySteps(): List<GuideStep> {
        return listOf(
            GuideStep(
                R.drawable.open_browser,
                getString(R.string.travel_rule_text_zil_pay_step_1_title),
                getString(R.string.travel_rule_text_zil_pay_step_1_desc)
            ),
            GuideStep(
                R.drawable.connect_wallet,
                getString(R.string.travel_rule_text_zil_pay_step_2_title),
                getString(R.string.travel_rule_text_zil_pay_step_2_desc),
                address,
                name
            ),
            GuideStep(
                R.drawable.connect_wallet_web,
                getString(R.string.travel_rule_text_zil_pay_step_3_title),
                getString(R.string.travel_rule_text_zil_pay_step_3_desc)
            )
        )
    }

    /**
     * Posts just the coin, while sendVerifyEvent also sends the address, network and a fixed
     * destination.
     */
    private fun sendCoinEvent() {
        EventBus.post(CurrencyEvent(coin))
    }

    private fun sendVerifyEvent() {
        EventBus.post(
            TrackVerifyAction(
                coin,
                address,
                network,
                destination = AnalyticsConstants.DestinationKeys.destination
            )
        )
    }

    private fun updateButtons() {
        // A missing adapter counts as zero pages, giving a maxPosition of -1, so nothing advances
        // and all three buttons are hidden.
        val totalSize = binding.viewPager.adapter?.itemCount ?: 0
        val maxPosition = totalSize - 1

        binding.run {
            // For example, with the three ZilPay steps maxPosition is 2; a tap on page 1 moves to
            // page 2, which shows start and hides verify and next step.
            if (viewPager.currentItem < maxPosition) {
                viewPager.setCurrentItem(viewPager.currentItem + 1, true)
            }
            // These checks run after the advance, so they reflect the new page.
            btnStart.visibility = if (viewPager.currentItem == maxPosition) View.VISIBLE else View.GONE
            btnVerify.visibility = if (viewPager.currentItem < maxPosition) View.VISIBLE else View.GONE
            btnNextStep.visibility = if (viewPager.currentItem < maxPosition) View.VISIBLE else View.GONE
        }
    }

    // Tries Chrome first, then falls back to any browser.
    private fun openInChrome() {
        val telegramIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // If no Chrome activity can handle the intent, startActivity throws and the catch retries
        // with no package set.
        telegramIntent.setPackage("com.android.chrome")

        try {
            startActivity(telegramIntent)
            // Dismissing while allowing state loss avoids an exception if the host's state is
            // already saved as the browser comes forward.
            dismissAllowingStateLoss()
        } catch (ex: Exception) {
            telegramIntent.`package` = null
            try {
                startActivity(telegramIntent)
                dismissAllowingStateLoss()
            } catch (ignored: Exception) {
                // When neither launch works, the dialog stays open and only shows the failure
                // message.
                screenEventViewModel.showMessage(getString(com.valvirio.R.string.fail))
            }
        }
    }

}
