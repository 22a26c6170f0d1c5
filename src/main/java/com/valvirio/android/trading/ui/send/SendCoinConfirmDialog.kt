/*
 * Shows a full-screen bottom-sheet confirmation for a coin send, built from a
 * WithdrawProcessingState passed in the arguments under "SEND_COIN_MODEL". onAttach must store the
 * model before onViewBindingCreated binds it to the layout, and the dialog dismisses itself if the
 * argument is missing. Cancel dismisses the dialog. Proceed posts a SendCoinEvent with the model's
 * fields and then navigates to the 2FA withdraw-confirm screen, passing the same model under
 * "WITHDRAW_PARAM".
 */
package com.valvirio.android.trading.ui.send

import android.content.Context
import android.view.View
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.DialogSendCoinConfirmBinding
import com.valvirio.android.EventBus
import com.valvirio.android.ScreenUtils
import com.valvirio.android.SendCoinEvent
import com.valvirio.android.WithdrawProcessingState
import com.valvirio.android.bundle
import com.valvirio.android.onClick
import com.valvirio.trading.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SendCoinConfirmDialog : BaseDialogFragment<DialogSendCoinConfirmBinding>() {

    override val layoutResourceId = R.layout.dialog_send_coin_confirm
    override val enableFullScreen = true
    override val enableDrag2Close = false
    override val needSetBackgroundTransparent = true

    private lateinit var sendCoinModel: WithdrawProcessingState

    companion object {

        /**
         * Puts the state in a Bundle under the same key that onAttach reads back.
         */
        fun createArguments(param: WithdrawProcessingState) =
            bundle("SEND_COIN_MODEL" to param)

        fun newInstance(param: WithdrawProcessingState) = createArguments(param)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // If the parcelable is absent, the let block is skipped and the dialog dismisses, so
        // sendCoinModel stays uninitialized.
        arguments?.getParcelable<WithdrawProcessingState>("SEND_COIN_MODEL")
            ?.let {
                sendCoinModel = it
            } ?: dismissAllowingStateLoss()
    }

    override fun setupViewModel() {}

    override fun onGetPeckHeightFullScreen(): Int = context?.let {
        ScreenUtils.getScreenSize(it)
    } ?: 0

    override fun onViewBindingCreated() {
        binding.also {
            it.viewModel = sendCoinModel
            it.btnCancel.onClick {
                dismissAllowingStateLoss()
            }

            it.btnProceed.onClick {
                // The event is posted before navigation, so subscribers get the request data
                // before the 2FA screen opens.
                submitSendRequest()
                navigateTo(
                    com.valvirio.R.id.actionSendCoinConfirmToWithdrawConfirm2FA,
                    bundle(
                        "WITHDRAW_PARAM" to sendCoinModel,
                    )
                )
            }
        }
    }

    private fun submitSendRequest() {
        // The model is only set once the arguments were read in onAttach
        if (!::sendCoinModel.isInitialized) return
        val model = sendCoinModel

        EventBus.post(
            SendCoinEvent(
                walletId = model.walletId,
                assetId = model.assetId,
                address = model.address,
                amountInput = model.amountInput,
                get2FACode = model.twoFACode,
                twoFAStatus = model.quote?.twoFAStatus ?: "",
                quoteExchangeRate = model.quoteExchangeRate,
                quoteAmount = model.quote?.amount ?: "",
                quoteCurrency = model.quote?.currency ?: "",
                isWithdrawAll = model.isWithdrawAll
            )
        )
    }

    override fun BottomSheetBehavior<View>.initBehavior() {
        // Opens the sheet fully expanded instead of at its peek height.
        state = BottomSheetBehavior.STATE_EXPANDED
    }
}
