/*
 * Shows a full-screen bottom sheet that opens fully expanded and offers two actions. Try again
 * sends a "CONFIRM" navigation result of true and closes the sheet. Contact support opens a
 * rejection confirmation dialog; only if the user confirms does it reset the shared screen event
 * state and show a submitted message.
 */
package com.valvirio.android.trading.ui.dialogs

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.RejectionDialogs
import com.valvirio.android.SatoshiMistakeBinding
import com.valvirio.android.onClick
import com.valvirio.trading.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Dialog shown when user makes a Satoshi test transaction mistake.
 */
class SatoshiMistakeTransactionDialog : BaseDialogFragment<SatoshiMistakeBinding>() {
    override fun setupViewModel() {
    }

    override val layoutResourceId: Int = R.layout.dialog_satoshi_mistake_deposit

    override val enableFullScreen: Boolean = true

    override val dialogTitleResourceId = R.string.travel_rule_text_satoshi_test_refund_header

    override val needSetBackgroundTransparent = true

    override fun onViewBindingCreated() { with(binding) {

        // Touching outside the sheet does not cancel it, so the user has to pick one of the
        // actions.
        dialog?.setCanceledOnTouchOutside(false)

        txtTryAgainClick.onClick {
            viewLifecycleOwner.lifecycleScope.launch {
                // The 200 ms pause runs in the view lifecycle scope, so if the view is destroyed
                // first, no result is sent and nothing is popped.
                delay(200L)
                setNavigationResult("CONFIRM", true)
                popBackStack()
            }
        }

        txtContactSupportClick.onClick {
            RejectionDialogs.show(requireActivity()) { isConfirm: Boolean ->
                if (!isConfirm) {
                    return@show
                }
                screenEventViewModel.apply {
                    reset()
                    showMessage(getString(R.string.travel_rule_text_satoshi_test_refund_submitted))
                }
            }
        }
    } }

    override fun BottomSheetBehavior<View>.initBehavior() {
        state = BottomSheetBehavior.STATE_EXPANDED
    }
}
