/*
 * Shows a dialog saying a deposit option is unavailable, with its explanation rendered as HTML.
 * Both the close button and the close icon pop the back stack, and tapping the text opens the
 * rejection dialogs. When the dialog starts, its window becomes transparent and spans the full
 * screen width.
 */
package com.valvirio.android.wallet.ui.deposit.dialog

import android.view.ViewGroup
import com.valvirio.R as appR
import com.valvirio.android.DialogUnavailableDepositBinding
import com.valvirio.android.RejectionDialogs
import com.valvirio.android.mvvm.view.dialog.base.BaseBindingDialogFragment
import com.valvirio.android.setHtmlText
import com.valvirio.android.onClick
import com.valvirio.wallet.R

class UnavailableDepositDialogFragment :
    BaseBindingDialogFragment<DialogUnavailableDepositBinding>() {
    override val layoutResourceId: Int
        get() = R.layout.dialog_unavailable_deposit

    override fun setupViewModel() {

    }

    override fun onViewBindingCreated() {
        binding.apply {
            btnClose.onClick {
                popBackStack()
            }
            ivClose.onClick {
                popBackStack()
            }
            tvContent.onClick {
                RejectionDialogs.show(requireActivity())
            }
            tvContent.setHtmlText(getString(R.string.paynow_unvailable_vndt_desc))
        }
    }

    override fun onStart() {
        super.onStart()
        // The window only exists once the dialog is started, so the background and width are
        // applied here rather than when the view is created.
        dialog?.window?.apply {
            setBackgroundDrawableResource(appR.color.transparent)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
