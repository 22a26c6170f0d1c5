/*
 * Shows an announcement dialog with no view model. Its button closes the dialog by popping the
 * back stack.
 */
package com.valvirio.android.wallet.ui.announcement

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.valvirio.R
import com.valvirio.android.UsdcUsdtAnnouncementBinding
import com.valvirio.android.mvvm.view.dialog.base.BaseBindingDialogFragment
import com.valvirio.android.onClick
import com.valvirio.wallet.R as WalletR

class UsdcUsdtAnnouncementDialogFragment : BaseBindingDialogFragment<UsdcUsdtAnnouncementBinding>() {
    override val layoutResourceId = WalletR.layout.dialog_usdc_usdt_announcement

    override fun setupViewModel() {}

    override fun onViewBindingCreated() {
        binding.btnCheckItOut.onClick { popBackStack() }
    }

    /**
     * Window settings go in onStart because the dialog window is available there. The background
     * is made transparent, the width is stretched across the screen and the height wraps the
     * content.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setBackgroundDrawableResource(R.color.transparent)
            window.setLayout(MATCH_PARENT, WRAP_CONTENT)
        }
    }
}
