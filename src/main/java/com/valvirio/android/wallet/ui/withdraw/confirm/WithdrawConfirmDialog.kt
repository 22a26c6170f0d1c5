/*
 * Confirmation dialog for a fiat withdrawal, built from arguments that createArguments puts in a
 * Bundle. Tapping proceed posts a WithdrawRequestEvent with the amounts, bank account and method,
 * then navigates to the two-factor step with the same arguments. Closing dismisses the dialog even
 * after state is saved.
 */
package com.valvirio.android.wallet.ui.withdraw.confirm

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.valvirio.android.AppInitializer2
import com.valvirio.android.AppNavigator
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.WithdrawConfirmArgs
import com.valvirio.android.WithdrawConfirmBinding
import com.valvirio.android.WithdrawRequestEvent
import com.valvirio.android.argument
import com.valvirio.android.onClick
import com.valvirio.android.EventBus
import com.valvirio.android.wallet.ui.withdraw.result_twofa.WithdrawConfirm2FAFragment
import com.valvirio.wallet.R
import java.math.BigDecimal

class WithdrawConfirmDialog : BaseDialogFragment<WithdrawConfirmBinding>() {

    override val layoutResourceId: Int = R.layout.dialog_withdraw_confirm
    override val enableFullScreen: Boolean = true
    override val enableDrag2Close: Boolean = true
    override val needSetBackgroundTransparent = true
    override val dialogTitleResourceId = com.valvirio.R.string.stablecoin_about_to_withdraw

    /**
     * These keys must match those in createArguments; missing values fall back to null, 0f and an
     * empty string.
     */
    private val model by argument<WithdrawConfirmArgs?>("WITHDRAW_PARAM") { null }
    private val percentage by argument<Float>("PERCENTAGE_BALANCE_PARAM") { 0f }
    private val method by argument<String>("METHOD_PARAM") { "" }

    override fun setupViewModel() = Unit

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Runs on every attach, before the view is bound.
        AppInitializer2.initialize()
    }

    override fun onViewBindingCreated() {
        val data = model

        // With no WithdrawConfirmArgs, the proceed button gets no handler and the layout gets no
        // data.
        data?.run {
            binding.btnProceed.onClick {
                submitWithdraw(
                    this.fiat(),
                    percentage,
                    this.withdrawAmount(),
                    this.transactionFee(),
                    this.amountReceived(),
                    this.bankAccount().value() ?: "",
                    method
                )

                // Navigation follows the post whether or not posting succeeded, because
                // submitWithdraw swallows failures.
                AppNavigator.navigate(
                    this@WithdrawConfirmDialog,
                    com.valvirio.R.id.actionWithdrawConfirmToWithdrawConfirm2FA,
                    WithdrawConfirm2FAFragment.createArguments(data, percentage, method))
            }
            binding.withdrawArgs = this
        }
    }

    private fun submitWithdraw(fiat: String, percentage: Float, withdrawAmount: BigDecimal, transactionFee: BigDecimal, amountReceived: BigDecimal, bankAccount: String?, method: String) {
        // runCatching discards any exception from posting, so a failed post is silent and does not
        // block the navigation after it.
        runCatching {
            EventBus.post(WithdrawRequestEvent(
                    fiat,
                    percentage,
                    withdrawAmount,
                    transactionFee,
                    amountReceived,
                    bankAccount,
                    method)
            )
        }
    }

    companion object {

        /**
         * Returns the same argument Bundle as createArguments, not a dialog.
         */
        fun newInstance(param: WithdrawConfirmArgs, percentage: Float, method: String) = createArguments(param, percentage, method)

        fun createArguments(param: WithdrawConfirmArgs, percentage: Float, method: String): Bundle {
            return bundleOf(
                "WITHDRAW_PARAM" to param,
                "PERCENTAGE_BALANCE_PARAM" to percentage,
                "METHOD_PARAM" to method
            )
        }
    }

    override fun onCloseClickEvent() {
        // Allowing state loss lets the dialog close without an exception even after its host has
        // saved state.
        dismissAllowingStateLoss()
    }
}
