/*
 * Shows receive details such as title, QR image, destination tag, network line and
 * supported-network chips. It also wires the copy and save buttons to an AddressActionListener
 * passed to bindDetails. The binding is inflated in its property initializer, which uses the
 * lazily created inflater declared just above it. Each bindDetails call sets visibilities and
 * texts, attaches click handlers that capture that call's details, and rebuilds the chip row from
 * scratch.
 */
package com.valvirio.android.trading.ui.receive.custom_view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvirio.R
import com.valvirio.android.AddressDetails
import androidx.databinding.DataBindingUtil
import com.valvirio.android.ItemSupportedNetworkBinding
import com.valvirio.android.ReceiveAddressDetailsBinding
import com.valvirio.android.bindImage
import com.valvirio.android.normalize
import com.valvirio.android.onClick
import com.google.android.material.chip.Chip

class ReceiveAddressDetailsView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val inflaterLazy: Lazy<LayoutInflater> = lazy { LayoutInflater.from(this.context) }
    private val layoutInflater by inflaterLazy

    /**
     * This initializer reads layoutInflater, so it depends on the inflater delegate being declared
     * earlier in the class.
     */
    val binding: ReceiveAddressDetailsBinding =
        ReceiveAddressDetailsBinding.inflate(layoutInflater, this, true)

    @SuppressLint("SetTextI18n")
    fun bindDetails(details: AddressDetails, listener: AddressActionListener) {
        binding.groupDestinationTag.visibility =
            if (details.destinationTag.isEmpty()) View.GONE else View.VISIBLE
        binding.groupSupportedNetworks.visibility =
            if (details.supportedNetworks.isEmpty()) View.GONE else View.VISIBLE

        binding.ivQr.bindImage(details.qrCodeUrl)
        binding.tvTitle.text = details.title
        binding.tvDestinationTagLabel.text = details.destinationTagLabel
        binding.tvDestinationTag.text = details.destinationTag
        // The label is lowercased and passed through normalize, then inserted with the currency
        // into the "tag is required" message.
        binding.tvDestinationTagRequired.text =
            context.getString(
                R.string.receive_message_tag_is_required,
                details.destinationTagLabel.lowercase().normalize(),
                details.currency
            )
        // The network name and currency are joined with a space, for example "Ethereum" and "USDT"
        // give "Ethereum USDT".
        binding.tvNetworkInfo.text = "${details.networkName} ${details.currency}"
        // Each handler captures the details from this call, so a click reports the values from the
        // latest bind.
        binding.btCopy.onClick {
            listener.onAddressCopied(details.address)
        }
        binding.btCopyDestinationTag.onClick {
            // The label is passed along with the value so the listener can tell which kind of tag
            // was copied.
            listener.onDestinationTagCopied(details.destinationTagLabel, details.destinationTag)
        }
        binding.btSaveQr.onClick {
            listener.onSaveQrClicked()
        }

        binding.llSupportedNetworks.removeAllViews()
        details.supportedNetworks.forEach { network ->
            binding.llSupportedNetworks.addView(createNetworkChip(network))
        }
    }

    /**
     * Implemented by the host to handle the three button actions; the view only forwards the
     * clicks.
     */
    interface AddressActionListener {
        fun onAddressCopied(address: String)
        fun onDestinationTagCopied(
            destinationTagLabel: String,
            destinationTagValue: String
        )

        fun onSaveQrClicked()
    }

    /**
     * Inflated against the chip row without attaching it; the caller adds the returned chip, which
     * keeps its default text size.
     */
    fun createNetworkChip(supportedNetwork: String): Chip {
        return DataBindingUtil.inflate<ItemSupportedNetworkBinding>(
            layoutInflater,
            com.valvirio.trading.R.layout.item_supported_network,
            binding.llSupportedNetworks,
            false
        ).apply {
            tvValue.text = supportedNetwork
        }.tvValue
    }
}
