/*
 * Shows one receive address. The ReceiveAddressDetails passed in the arguments is read in
 * onAttach, and its currency is drawn as a QR bitmap. The address card, announcements, currency
 * notice and protocol panel are redrawn each time the view model, scoped to the receive graph,
 * publishes new data. The argument must be read before the view is bound, because addressString
 * and bindAddresses both use receiveAddressDetails. Copy, save and edit actions go to clipboard
 * helpers, image saving or dialog navigation.
 */
package com.valvirio.android.trading.ui.receive.address_details

import android.content.Context

import androidx.core.os.bundleOf
import androidx.core.view.isVisible

import com.valvirio.R as appR
import com.valvirio.android.Announcement
import com.valvirio.android.AppConfig
import com.valvirio.android.IconLoader
import com.valvirio.android.BaseFragmentVB
import com.valvirio.android.CryptoCurrencyInfo
import com.valvirio.android.FragmentReceiveAddressDetailsBinding
import com.valvirio.android.ProtocolInfo
import com.valvirio.android.ReceiveAddressDetails
import com.valvirio.android.ReceiveAddressDetailsViewModel
import com.valvirio.android.onClick
import com.valvirio.android.trading.ui.receive.custom_view.ReceiveAddressDetailsView
import com.valvirio.android.trading.ui.receive.custom_view.SignaHubView
import com.valvirio.android.trading.ui.receive.dialog.SygnaHubInfoDialog
import com.valvirio.android.trading.ui.receive.dialog.EditReceiveAddressDialog
import com.valvirio.trading.R

import org.koin.androidx.navigation.koinNavGraphViewModel

class ReceiveAddressDetailsFragment : BaseFragmentVB<FragmentReceiveAddressDetailsBinding>(), SignaHubView.ProtocolClickListener {

    companion object {
        private const val KEY_RECEIVE_ADDRESS_DETAILS = "KEY_RECEIVE_ADDRESS_DETAILS"

        /**
         * Stores the details under the same key that onAttach reads, so callers should build the
         * fragment's arguments with this.
         */
        fun getBundle(receiveAddressDetails: ReceiveAddressDetails) = bundleOf(
            KEY_RECEIVE_ADDRESS_DETAILS to receiveAddressDetails
        )
    }

    override val layoutResourceId: Int = R.layout.fragment_receive_address_details

    override var isPaddingBottomNavigation = true

    /**
     * Assigned only in onAttach. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var receiveAddressDetails: ReceiveAddressDetails

    // shared with the other screens of the receive navigation graph
    private val viewModel: ReceiveAddressDetailsViewModel by koinNavGraphViewModel(appR.id.receive_graph)

    /**
     * The value is fixed on first read for the fragment's lifetime. It holds the passed details'
     * currency and is used both as the QR content and as the announcements' currency.
     */
    private val addressString: String by lazy {
        receiveAddressDetails.currency
    }

    override fun onViewBindingCreated() {
        binding.run {
            btBack.onClick {
                popBackStack()
            }

            qrCode.setImageBitmap(IconLoader.getInstance().getBitmap(addressString))

            // The fragment itself is set as the URL click handler for both views.
            receiveAnnouncementsView.urlClickCallback = this@ReceiveAddressDetailsFragment
            receiveNoticeView.urlClickCallback = this@ReceiveAddressDetailsFragment
        }
    }

    override fun observeViewModel() {
        with(viewModel) {
            // The observers are bound to viewLifecycleOwner, so they stop delivering once the view
            // is destroyed.
            rxEnables.observe(viewLifecycleOwner) { rowList ->
                bindAnnouncements(rowList)
            }
            generalNoteRow.observe(viewLifecycleOwner) { noteRow ->
                bindGeneralNote(noteRow)
            }
            rxSingleList.observe(viewLifecycleOwner) { addresses ->
                bindAddresses(addresses)
            }
            rxProtocols.observe(viewLifecycleOwner) { protocols ->
                bindProtocols(protocols)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The let block yields Unit, so popBackStack runs only when getParcelable returns null.
        arguments?.getParcelable<ReceiveAddressDetails>(KEY_RECEIVE_ADDRESS_DETAILS)?.let { details ->
            receiveAddressDetails = details
        } ?: popBackStack()
    }

    private fun bindAddresses(addresses: List<ReceiveAddressDetails>) {
        binding.run {
            // Picks the list's copy with the passed id rather than the argument itself. first
            // throws NoSuchElementException if no entry matches.
            val address = addresses.first {
                it.id == receiveAddressDetails.id
            }

            // bind receiving/deposit address
            btEdit.isEnabled = !address.name.isBlank()
            // Only an empty name gets the placeholder. A name of "  " disables the edit button
            // above, because it is blank, yet is still shown as is, because it is not empty.
            tvAddressName.text = address.name.ifEmpty {
                getString(R.string.receive_text_no_address_name)
            }

            // bind saving QrCode template view
            qrCodeSavingTemplate.bindDetails(address)

            // bind address & dest tag with CTAs
            receiveAddressView.apply {
                bindDetails(address, object : ReceiveAddressDetailsView.AddressActionListener {
                    override fun onAddressCopied(address: String) {
                        copyText2Clipboard(getString(appR.string.address), address)
                    }

                    override fun onDestinationTagCopied(
                        destinationTagLabel: String,
                        destinationTagValue: String,
                    ) {
                        copyText2Clipboard(destinationTagLabel, destinationTagValue)
                    }

                    override fun onSaveQrClicked() {
                        // Saves the hidden template bound above with the same address, not the
                        // visible card.
                        saveViewAsImage(qrCodeSavingTemplate)
                    }
                })
            }

            // The listener is replaced on every emission, so it always edits the newest matching
            // address.
            btEdit.onClick {
                showEditAddressDialog(address)
            }
        }
    }

    private fun bindGeneralNote(noteRow: CryptoCurrencyInfo) {
        binding.receiveNoticeView.bindCurrencyInfo(noteRow)
    }

    private fun bindAnnouncements(rowList: List<Announcement>) {
        binding.receiveAnnouncementsView.showAnnouncements(
            currency = addressString,
            announcements = rowList,
        )
    }

    private fun bindProtocols(protocols: ProtocolInfo) {
        binding.receiveSignaHubView.run {
            // The panel's data is still bound while it is hidden, so it is current when shouldShow
            // turns true.
            isVisible = protocols.shouldShow()

            bindProtocolInfo(protocols)
            // Clicks come back to onProtocolInfoClicked below.
            setItemClickListener(this@ReceiveAddressDetailsFragment)
        }
    }

    /**
     * Opens the edit dialog with arguments built by EditReceiveAddressDialog from these details.
     */
    fun showEditAddressDialog(addressDetails: ReceiveAddressDetails) {
        navigateTo(
            id = appR.id.dialogEditReceiveAddress,
            args = EditReceiveAddressDialog.createArguments(addressDetails),
        )
    }

    /** Shows the user's Sygna Hub codes. */
    override fun onProtocolInfoClicked(userCode: String?, vaspCode: String?) {
        // Null codes are passed to the dialog as empty strings.
        navigateTo(appR.id.dialogSygnaHubInfo, SygnaHubInfoDialog.createArguments(userCode.orEmpty(), vaspCode.orEmpty()))
    }
}
