/*
 * Shows a deposit screen for one coin, built from a DepositInfo passed under the "DATA" argument.
 * If DepositInfo has an address, the screen shows it as text and a QR code with copy and share
 * actions; if not, it shows a prompt to request an address. SendCryptoViewModel supplies the
 * supported network text and announcements, requested with the coin name once the arguments have
 * been read. DepositAddressViewModel answers address requests through addressResult, which can
 * switch the screen between the prompt and the address details. The click handlers and display
 * methods share the addressMissing, warningPanelHidden and announcements fields, so each handler
 * acts on whichever state was shown last.
 */
package com.valvirio.android.trading.ui.sc

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf

import com.valvirio.R as appR
import com.valvirio.android.AddressResult
import com.valvirio.android.AnnouncementResponse
import com.valvirio.android.Announcement
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.DepositAddressViewModel
import com.valvirio.android.DepositInfo
import com.valvirio.android.IconLoader
import com.valvirio.android.PriceFormatter
import com.valvirio.android.ScDepositBinding
import com.valvirio.android.copyToClipboard
import com.valvirio.android.formatDescription
import com.valvirio.android.formatLink
import com.valvirio.android.generateQrCode
import com.valvirio.android.hide
import com.valvirio.android.initAnalytics
import com.valvirio.android.loadImage
import com.valvirio.android.onClick
import com.valvirio.android.showAnnouncement
import com.valvirio.android.show
import com.valvirio.android.mvvm.common.enums.TransferCoin
import com.valvirio.android.mvvm.common.view_model.SendCryptoViewModel
import com.valvirio.trading.R
import com.google.zxing.WriterException

import org.koin.androidx.viewmodel.ext.android.viewModel

class SCDepositFragment : BaseBindingFragment<ScDepositBinding>() {

    /**
     * Its addressResult decides whether the address details or the add-address prompt are shown
     * after a request.
     */
    private val warningViewModel: DepositAddressViewModel by viewModel()
    private val sendCryptoViewModel: SendCryptoViewModel by viewModel()
    /**
     * Set by hideWarningPanel and cleared by showWarningPanel; the alert icon click reads it to
     * choose which of the two to run.
     */
    var warningPanelHidden = false
    /**
     * Set by showAddAddressPrompt and cleared by showAddressDetails; while it is true the share
     * button requests an address instead of copying one.
     */
    var addressMissing = false
    /**
     * Stays empty when the DATA argument is absent, and is then passed unchanged to avatar
     * decoding and both view model requests.
     */
    var cryptoName = ""
    var minAmount = "0"
    /**
     * hideWarningPanel reads this list by the same index as warningPanel's children, so entries
     * are expected in the order their views were added.
     */
    var announcements = arrayListOf<Announcement>()

    override val layoutResourceId: Int = R.layout.activity_usd_deposit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initAnalytics()
    }

    override fun setupViewModel() {
        observeBaseViewModel(warningViewModel)
        sendCryptoViewModel.apply {
            // The supported network string goes straight into cryptoNetworkText with no
            // formatting.
            mSupportedNetworkLiveData.observe(this@SCDepositFragment, :: updateSupportedNetwork)
            mAnnouncement.observe(this@SCDepositFragment, ::showAnnouncements)
        }
        // Results of every requestAddress call made by the click handlers arrive here.
        warningViewModel.addressResult.observe(this, ::onAddressResult)
    }

    private fun updateSupportedNetwork(it : String) {
        binding.cryptoNetworkText.text = it
    }

    override fun onViewBindingCreated() {
        binding.actionBarMain.title.text = listOf(
            getString(
                appR.string.stablecoin_stable_coin_action_bar,
                getString(appR.string.deposit)
            ),
            " to Example Exchange"
        ).formatDescription()
        binding.shareAddressBtn.btnShareAddressLabel.text =
            getString(appR.string.share_address)

        binding.agreingDisclaimer.apply {
            // The disclaimer is styled as a link, and tapping it opens the token recovery policy
            // in the in-app web view.
            formatLink(getString(appR.string.receive_popup_agreeing_policy))
            onClick {
                val tittle = getString(appR.string.receive_text_recovery_policy)
                val link =
                    "https://help.exchange.example/portal/en/kb/articles/token-recovery-policy"
                navigateToBaseWebViewFragment(tittle, link)
            }
        }

        // The as? cast gives null when the argument is missing or of another type; the whole block
        // below is then skipped.
        val depositInfo =
            this.arguments?.getSerializable("DATA") as? DepositInfo
        depositInfo?.let { depositInfo ->
            val address = depositInfo.address
            cryptoName = depositInfo.name
            // This value is embedded in both the minimum-amount text and the deposit-less warning
            // text below.
            minAmount = PriceFormatter.formatAmount(depositInfo.amount.toPlainString())
            binding.actionBarMain.etDesc.apply {
                text = listOf("via ", depositInfo.name).formatDescription()
                show()
            }
            binding.min.text = listOf(
                getString(appR.string.stablecoin_minimum_amount_to_deposit),
                " ", minAmount, " ", cryptoName
            ).formatDescription()
            binding.txtDepositLess.text = listOf(
                getString(appR.string.stablecoin_less_than),
                " ", minAmount, " ", cryptoName
            ).formatDescription()
            binding.cryptoLogo.apply {
                loadImage(depositInfo.iconUrl)
            }
            // A null or empty address leads to the prompt, and coinAccount shows only the coin
            // name because there is no address or QR code yet.
            if (address.isNullOrEmpty()) {
                showAddAddressPrompt()
                binding.coinAccount.text = depositInfo.name
            } else {
                showAddressDetails()
                showAddress(address, depositInfo.name)
            }
        }

        // Runs after the arguments block so the avatar and these requests use the cryptoName
        // taken from DepositInfo.
        binding.coinAvatar.setImageBitmap(
            IconLoader.getInstance().decodeFromString(cryptoName)
        )
        sendCryptoViewModel.apply {
            // Both requests are keyed by cryptoName; RECEIVE_COIN.type asks for the announcements
            // that apply to receiving.
            getAnnouncement(cryptoName, TransferCoin.RECEIVE_COIN.type)
            getCryptoInfo(cryptoName)
        }
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.apply {
            // The share button has two roles: with addressMissing it requests an address for
            // cryptoName with an empty first argument, otherwise it copies the displayed address
            // text.
            shareAddressBtn.rlReceiveShareAddress.onClick {
                if (addressMissing) {
                    warningViewModel.requestAddress("", cryptoName)
                    return@onClick
                }
                copyToClipboard(requireContext(), depositAddress.text.toString())
            }

            actionBarMain.imgAlertMessages.onClick {
                // The icon is swapped to match the new state, so ic_alert_message_news means some
                // announcements are currently hidden.
                if (warningPanelHidden) {
                    showWarningPanel()
                    binding.actionBarMain.imgAlertMessages.setImageResource(appR.drawable.ic_alert_messages)
                } else {
                    hideWarningPanel()
                    binding.actionBarMain.imgAlertMessages.setImageResource(appR.drawable.ic_alert_message_news)
                }
            }

            // The address is sent as an "address" screen event rather than copied here;
            // showAddress enables this control only once the QR code is built.
            copyAddressTv.onClick {
                screenEventViewModel.apply {
                    sendEvent("address", depositAddress.text.toString())
                }
            }

            addNewAddressButton.onClick {
                warningViewModel.requestAddress("", cryptoName)
            }

            txtDepositLess.onClick {
                // The DATA argument is read again and handed on unchanged, or as null, to the
                // warning bottom sheet.
                val depositInfo =
                    this@SCDepositFragment.arguments?.getSerializable("DATA") as? DepositInfo
                navigateFragment(
                    appR.id.scDepositLessWarningBottomFragment, bundleOf(
                        "DATA" to depositInfo
                    )
                )
            }

            actionBarMain.imgBack.onClick {
                popBackStack()
            }
        }
    }

    private fun showAddress(address: String, cryptoName: String) {
        binding.apply {
            // Selects the first child of the progressBarAddress animator before the address is
            // filled in.
            progressBarAddress.displayedChild = 0
            depositAddress.text = address
            coinAccount.text = cryptoName
            try {
                // The QR bitmap is drawn with the text_black_2 color resource, read through
                // getString.
                val qrCode = address.generateQrCode(
                    getString(appR.color.text_black_2)
                )
                depositQrCode.setImageBitmap(qrCode)
                // Copy and share are enabled only after QR generation succeeds; on WriterException
                // they keep their previous enabled state.
                copyAddressTv.isEnabled = true
                shareAddressBtn.rlReceiveShareAddress.isEnabled = true
            } catch (e: WriterException) {
                // Without a QR code the address is still shown as text
            }
        }
    }

    // Hides only the announcements flagged as hideable
    private fun hideWarningPanel() {
        val childCount = binding.warningPanel.childCount
        // Needs at least as many announcements as panel children; only an isHidden value of
        // exactly true hides a child, so null or false keeps it visible.
        for (i in 0 until childCount) {
            if (announcements[i].isHidden == true) {
                binding.warningPanel.getChildAt(i).visibility = View.GONE
            }
        }
        warningPanelHidden = true
    }

    private fun showWarningPanel() {
        val childCount = binding.warningPanel.childCount
        (0 until childCount).map {
            // Every child is made visible again, whatever its isHidden flag.
            binding.warningPanel.getChildAt(it).visibility = View.VISIBLE
        }
        warningPanelHidden = false
    }

    private fun showAddressDetails() {
        // This undoes showAddAddressPrompt view for view, and the share label returns to
        // share_address.
        addressMissing = false
        binding.rlImgQr.show()
        binding.viewLine.show()
        binding.rlPolicy.show()
        binding.rlAddressPanel.show()
        binding.txtDepositLess.show()
        binding.llSupportedNetworkMain.show()
        binding.shareAddressBtn.icShare.show()
        binding.shareAddressBtn.btnShareAddressLabel.text = getString(appR.string.share_address)
    }

    private fun showAddAddressPrompt() {
        // The same views hidden here are shown again by showAddressDetails, and the share label
        // becomes add_address.
        addressMissing = true
        binding.rlImgQr.hide()
        binding.viewLine.hide()
        binding.rlPolicy.hide()
        binding.rlAddressPanel.hide()
        binding.txtDepositLess.hide()
        binding.llSupportedNetworkMain.hide()
        binding.shareAddressBtn.icShare.hide()
        binding.shareAddressBtn.btnShareAddressLabel.text = getString(appR.string.add_address)
    }

    private fun showAnnouncements(it : AnnouncementResponse){
        // The list is replaced rather than appended, so its indexes follow the latest response
        // that hideWarningPanel will read.
        announcements.clear()
        announcements.addAll(it.announcements)
        it.announcements.forEach {
            showAnnouncement(it, requireActivity(), binding.warningPanel, null, null)
        }
    }

    private fun onAddressResult(addressResult: AddressResult) {
        // A null cryptoAddress leaves the screen as it is; an empty address brings back the
        // prompt, otherwise the returned address and name are shown.
        addressResult.cryptoAddress?.let { cryptoAddr ->
            if (cryptoAddr.address.isEmpty()) {
                showAddAddressPrompt()
            } else {
                showAddressDetails()
                showAddress(cryptoAddr.address, cryptoAddr.cryptoName)
            }
        }
    }
}
