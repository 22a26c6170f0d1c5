/*
 * Shows a dialog with a transparent window background. Its OK button navigates through the bottom
 * navigation to the item keyed "ITEM_BACK_EARN".
 */
package com.valvirio.android.earn.ui.subscribe

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.valvirio.android.EarnProductUnavailableBinding
import com.valvirio.android.onClick
import com.valvirio.android.mvvm.view.dialog.base.BaseBindingDialogFragment
import com.valvirio.earn.R

class EarnProductUnavailableDialogFragment : BaseBindingDialogFragment<EarnProductUnavailableBinding>() {
    /**
     * Returns true for every back press passed to this override.
     */
    override fun onCustomBackPresses() = true

    override val layoutResourceId get() = R.layout.fragment_earn_product_unavailable_dialog

    override fun setupViewModel() {
        // No-op
    }

    override fun onViewBindingCreated() {
        // The transparent window background leaves only the layout's own drawing visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.btnOK.onClick {
            customBackNewBottomNav(bottomNavMenuId = "ITEM_BACK_EARN")
        }
    }
}
