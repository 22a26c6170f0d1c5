/*
 * Shows a full-screen, drag-dismissible bottom sheet warning that a deposit is below the minimum,
 * using a DepositInfo passed under the "DATA" argument. The minimum amount is formatted once and
 * reused in both the title and the body; the single button pops the sheet.
 */
package com.valvirio.android.mvvm.view.dialog

import android.view.View
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.CategoryFormatter
import com.valvirio.android.DepositInfo
import com.valvirio.android.ImageBindingAdapter
import com.valvirio.android.LayoutWhyKycBinding
import com.valvirio.android.PriceFormatter
import com.valvirio.android.onClick
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SCDepositLessWarningBottomFragment : BaseDialogFragment<LayoutWhyKycBinding>() {

    override val layoutResourceId: Int
        get() = com.valvirio.R.layout.layout_why_kyc

    override fun setupViewModel() {
    }

    private val fullScreenEnabled: Boolean = true

    override val enableFullScreen: Boolean
        get() = fullScreenEnabled

    override val enableDrag2Close: Boolean
        get() = true

    override fun BottomSheetBehavior<View>.initBehavior() {
        // Opens the sheet fully expanded instead of at its peek height.
        state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewBindingCreated() {
        val rawData = this.arguments?.getSerializable("DATA")
        // A missing or differently typed argument gives null here, so currency becomes an empty
        // string and formatAssetAmount receives null.
        val data = rawData as? DepositInfo
        val currency = data?.currency ?: ""
        val amount = PriceFormatter.formatAssetAmount(data?.minimumAmount?.toPlainString())
        // Currency fills the first format argument and also ends the amount phrase; for amount
        // "10" and currency "USDT" the second argument is "10 USDT".
        val message = getString(com.valvirio.R.string.stablecoin_minimum_content_android, currency,
            CategoryFormatter.concatenate(listOf(amount, " ", currency)))

        binding.btnGotIt.text = getString(com.valvirio.R.string.newkyc_i_understand)
        ImageBindingAdapter.setFormattedText(binding.txtContent, message)
        binding.tvTitle.text = CategoryFormatter.concatenate(
            listOf(getString(com.valvirio.R.string.stablecoin_less_than), " ", amount, " ", currency))

        binding.btnGotIt.onClick {
            popBackStack()
        }
    }
}
