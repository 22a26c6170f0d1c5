/*
 * A ConstraintLayout that draws a fixed background, inflates a PayNow template into itself, and
 * fills its QR image and labelled text fields from a PaynowDetails through bind. The binding is
 * created once during construction, so bind can be called again to refill the same views with new
 * details.
 */
package com.valvirio.android.wallet.ui.deposit.paynow

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvirio.android.PaynowDetails
import com.valvirio.android.PaynowSavingTemplateBinding
import com.valvirio.android.showQrCode
import com.valvirio.wallet.R
import kotlin.Lazy

class QrCodePaynowSavingTemplateView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val layoutInflaterLazy: Lazy<LayoutInflater> = lazy { LayoutInflater.from(context) }

    private val layoutInflater: LayoutInflater
        get() = layoutInflaterLazy.value

    private val binding: PaynowSavingTemplateBinding

    init {
        setBackgroundResource(R.drawable.bg_qr_code_paynow_saving_template)

        // Passing this with attachToParent true makes the inflated views direct children of this
        // layout.
        binding = PaynowSavingTemplateBinding.inflate(
            layoutInflater,
            this,
            true
        )
    }

    fun bind(paynow: PaynowDetails) {
        val qrCode = paynow.qrCode()
        val qrColor = context.getString(R.color.cl_paynow_qr)
        binding.ivQr.showQrCode(qrCode, qrColor)
        binding.tvEntityNameLabel.text = context.getString(R.string.paynow_deposit_text_entity_name).withColon()
        binding.tvEntityName.text = paynow.entityName()
        binding.tvUenLabel.text = context.getString(R.string.paynow_deposit_text_uen).withColon()
        binding.tvUen.text = paynow.uen()
        binding.tvDepositCodeLabel.text = context.getString(R.string.paynow_deposit_text_deposit_code).withColon()
        binding.tvDepositCode.text = paynow.depositCode()
    }

    /**
     * Appends a colon to each label, so "Label" becomes "Label:".
     */
    fun String.withColon(): String {
        return "${this}:"
    }
}
