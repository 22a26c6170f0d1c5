/*
 * Builds a QR-code card on a fixed background drawable: the receive address, its QR image, an
 * optional destination tag and a row of supported-network chips. The binding is inflated once
 * during construction, and bindDetails then fills it from an AddressDetails. bindDetails clears
 * the chip row before rebuilding it, so it can be called again for new details. createNetworkChip
 * builds one chip per network name, and the addColon extension appends the trailing colon to each
 * label.
 */
package com.valvirio.android.trading.ui.receive.custom_view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvirio.android.AddressDetails
import androidx.databinding.DataBindingUtil
import com.valvirio.android.ItemSupportedNetworkBinding
import com.valvirio.android.QrCodeSavingTemplateBinding
import com.valvirio.android.bindImage
import com.valvirio.trading.R
import com.google.android.material.chip.Chip
import com.valvirio.R as appR

class QrCodeSavingTemplateView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * The inflater is created lazily on first use, which happens inside init; this declaration
     * must stay above init, because property initializers and init blocks run in source order.
     */
    private val inflaterLazy: Lazy<LayoutInflater> = lazy { LayoutInflater.from(this.context) }
    private val layoutInflater by inflaterLazy

    private val binding: QrCodeSavingTemplateBinding

    /**
     * The background is applied before the children are inflated and attached to this layout.
     */
    init {
        setBackgroundResource(R.drawable.bg_qr_code_saving_template)

        binding =
            QrCodeSavingTemplateBinding.inflate(layoutInflater, this, true)
    }

    fun bindDetails(details: AddressDetails) {
        // Each optional section is hidden when it has no data, so an empty tag or network list
        // leaves no blank label behind.
        binding.groupDestinationTag.visibility =
            if (details.destinationTag.isEmpty()) View.GONE else View.VISIBLE
        binding.groupSupportedNetwork.visibility =
            if (details.supportedNetworks.isEmpty()) View.GONE else View.VISIBLE

        binding.ivQr.bindImage(details.qrCodeUrl)
        // The currency fills the string's format argument, and a colon is appended to the result.
        binding.tvAddressLabel.text =
            context.getString(appR.string.receive_text_my_crypto_address, details.currency).addColon()
        binding.tvAddress.text = details.address

        // Falls back to the generic label when no destination tag label is given
        binding.tvDestinationTagLabel.text =
            details.destinationTagLabel.ifEmpty { context.getString(appR.string.destination_tag) }
                .addColon()
        binding.tvDestinationTag.text = details.destinationTag
        // One trailing colon is stripped before a new one is added, so repeated binds keep a
        // single colon: "Network:" becomes "Network" and then "Network:" again.
        binding.tvNetworkWarning.apply {
            text = text.toString().removeSuffix(":").addColon()
        }

        // Clearing first keeps chips from a previous bind from stacking up.
        binding.llSupportedNetworks.removeAllViews()
        details.supportedNetworks.forEach { network ->
            binding.llSupportedNetworks.addView(createNetworkChip(network))
        }
    }

    /**
     * The chip is inflated against the row for its layout params but not attached, so the caller
     * adds it; the text size is set in pixels from a dimension resource.
     */
    fun createNetworkChip(supportedNetwork: String): Chip {
        val view = DataBindingUtil.inflate<ItemSupportedNetworkBinding>(
            layoutInflater,
            R.layout.item_supported_network,
            binding.llSupportedNetworks,
            false
        )
        return view.tvValue.apply {
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimensionPixelSize(appR.dimen._14dp).toFloat()
            )
            text = supportedNetwork
        }
    }

    fun String.addColon() = "$this:"
}
