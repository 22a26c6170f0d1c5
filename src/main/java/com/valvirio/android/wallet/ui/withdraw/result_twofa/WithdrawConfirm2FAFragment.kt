/*
 * Runs the confirmation screen for a withdrawal or a coin send, where the user enters a one-time
 * code and confirms. onAttach copies the WithdrawState parcel from the arguments into the view
 * model's withdrawState. Both the info stub layout and the screen texts are chosen from that
 * state's runtime type, so it has to be set before the view is built. The confirm button validates
 * the form, posts a WithdrawConfirmEvent for bank withdrawals and calls confirmWithdraw. Observers
 * then react to the OTP request, the transaction id (navigating to the result screen) and
 * cancellation (showing a dialog).
 */
package com.valvirio.android.wallet.ui.withdraw.result_twofa

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import androidx.core.os.bundleOf
import androidx.databinding.ViewStubProxy
import com.valvirio.R as appR
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.EventBus
import com.valvirio.android.FragmentWithdrawConfirm2faBinding
import com.valvirio.android.KeyboardVisibilityListener
import com.valvirio.android.LayoutWithdrawInfoViaBankBinding
import com.valvirio.android.LayoutWithdrawInfoViaSendCoinBinding
import com.valvirio.android.AppNavigator
import com.valvirio.android.RequestCancelledDialog
import com.valvirio.android.ViewElevation
import com.valvirio.android.WithdrawConfirmArgs
import com.valvirio.android.WithdrawConfirmEvent
import com.valvirio.android.WithdrawConfirmViewModel
import com.valvirio.android.WithdrawProcessingState
import com.valvirio.android.WithdrawState
import com.valvirio.android.argument
import com.valvirio.android.onClick
import com.valvirio.android.hideKeyboard
import com.valvirio.android.onScrollChangedWhileAttached
import com.valvirio.android.injectFeature
import com.valvirio.android.paste
import com.valvirio.android.showSnackbar
import com.valvirio.android.wallet.ui.withdraw.confirm.WithdrawResultFragment
import com.valvirio.wallet.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal

class WithdrawConfirm2FAFragment :
    BaseBindingFragment<FragmentWithdrawConfirm2faBinding>() {

    companion object {

        /**
         * The keys here have to match the ones read in onAttach and by the argument delegates, or
         * the values fall back to their defaults.
         */
        fun createArguments(
            param: WithdrawState,
            percentage: Float,
            method: String
        ): Bundle = bundleOf(
            "WITHDRAW_PARAM" to param,
            "PERCENTAGE_BALANCE_PARAM" to percentage,
            "METHOD_PARAM" to method
        )

        private fun updateScrollShadow(binding: FragmentWithdrawConfirm2faBinding) {
            ViewElevation.setElevation(
                binding.layoutToolbar,
                when {
                    // The shadow turns on only past 50 pixels of scroll: scrollY 51 gives
                    // elevation 10F, while 50 or less gives 0F.
                    binding.scrollView.scrollY > 50 -> {
                        10F
                    }
                    else -> {
                        0F
                    }
                }
            )
        }

        private fun bindStubLayout(
            stubProxy: ViewStubProxy,
            fragment: WithdrawConfirm2FAFragment,
            stub: ViewStub,
            view: View
        ) {
            // If the stub's binding is not available yet, nothing is bound.
            val binding = stubProxy.binding ?: return
            val withdrawal = fragment.viewModel.withdrawState.value
            when (binding) {
                is LayoutWithdrawInfoViaBankBinding -> {
                    // A state of the other type becomes null through the safe cast, so the layout
                    // gets no withdrawal data rather than a wrong type.
                    binding.setWithdrawal(withdrawal as? WithdrawConfirmArgs)
                }

                is LayoutWithdrawInfoViaSendCoinBinding -> {
                    binding.setWithdrawal(withdrawal as? WithdrawProcessingState)
                }
            }
        }

        private fun onTransactionIdReceived(
            viewModel: WithdrawConfirmViewModel,
            fragment: WithdrawConfirm2FAFragment,
            transactionId: String?
        ) {
            // A null or blank id is ignored, so the screen stays put until a usable id arrives.
            if (transactionId.isNullOrBlank())
                return

            val withdrawal = viewModel.withdrawState.value
            // The same shared state object is updated before it is packed into the result
            // arguments. If the state is null, the update is skipped and null is passed on.
            withdrawal?.updateTransactionId(transactionId)
            AppNavigator.navigate(
                fragment,
                appR.id.actionWithdrawConfirm2FAToWithdrawResult,
                WithdrawResultFragment.createArguments(withdrawal)
            )
        }

        private fun showCancelledDialog(
            fragment: WithdrawConfirm2FAFragment,
            viewModel: WithdrawConfirmViewModel,
            transactionId: String
        ) {
            // The title depends on whether the state is a send or a bank withdrawal; the observed
            // value is shown as the message.
            RequestCancelledDialog.newInstance {
                title = fragment.binding.root.context.getString(
                    when (viewModel.withdrawState.value) {
                        is WithdrawProcessingState -> appR.string.withdrawal_send_cancelled
                        else -> appR.string.withdrawal_cancel_title
                    }
                )
                message = transactionId

                // Confirming the dialog leaves this screen by popping the back stack.
                setPositiveAction {
                    popBackStack()
                }
            }.show(
                fragment.childFragmentManager,
                "RequestCancelledFragmentDialog"
            )
        }

        private fun showOtpWaitingMessage(fragment: WithdrawConfirm2FAFragment, show: Boolean) {
            // A false value shows nothing, and it does not dismiss a snackbar that is already
            // visible.
            if (show) {
                showSnackbar(
                    fragment.binding.root,
                    fragment.getString(appR.string.withdrawal_message_waiting_otp_ten_minutes)
                )
            }
        }
    }

    override var isPaddingTopStatusBar: Boolean = true

    private val viewModel by viewModel<WithdrawConfirmViewModel>()
    /**
     * If the argument is missing, percentage falls back to 0f and method to an empty string.
     */
    private val percentage by argument("PERCENTAGE_BALANCE_PARAM") { 0f }
    private val method by argument("METHOD_PARAM") { "" }

    private val layoutResId: Int = R.layout.fragment_withdraw_confirm_2fa

    override val layoutResourceId get(): Int = layoutResId

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectFeature()
        // If there are no arguments or no parcel, withdrawState keeps whatever value it already
        // had.
        arguments?.let {
            it.getParcelable<WithdrawState>("WITHDRAW_PARAM")
                ?.also(viewModel.withdrawState::setValue)
        }
    }

    override fun onViewBindingCreated() {
        with(binding) {
            // The stub is inflated first, so its bound data reflects the state that onAttach set.
            setupInfoStub()
            KeyboardVisibilityListener.observe(activity, lifecycle, {
                // The footer is hidden while the soft keyboard is visible and shown again when it
                // closes.
                layoutFooter.visibility = if (!it) View.VISIBLE else View.GONE
            })

            btnBack.onClick { popBackStack() }
            btnGetCode.onClick { viewModel.requestCode() }
            layoutScroll.onClick { context?.hideKeyboard(root) }
            btnConfirm.onClick {
                // A failed validation returns before the keyboard is hidden, the event is posted
                // or confirmWithdraw is called.
                if (!validateForm())
                    return@onClick

                context?.hideKeyboard(root)
                // Only a WithdrawConfirmArgs state posts the event. For a send state the cast
                // gives null, but confirmWithdraw is still called.
                val withdrawal = viewModel.withdrawState.value as? WithdrawConfirmArgs
                withdrawal?.let {
                    // A null account number is posted as an empty string.
                    submitWithdraw(
                        it.fiat,
                        percentage,
                        it.withdrawAmount,
                        it.transactionFee,
                        it.amountReceived,
                        it.bankAccount.accountNumber ?: "",
                        method
                    )
                }

                viewModel.confirmWithdraw()
            }
            btnPasteCode.onClick {
                // If nothing can be pasted, the code field is set to an empty string.
                viewModel.code.value = rootActivity?.paste() ?: ""
            }

            // Only the send flow replaces the confirm button text; the bank flow keeps the text
            // set in the layout.
            if (viewModel.withdrawState.value is WithdrawProcessingState) {
                toolbarTitle.text = getString(appR.string.send_confirm_your_transaction)
                tvNotes.text = getString(appR.string.send_text_request_passcodes_notice)
                btnConfirm.text = getString(appR.string.send_confirm)
            } else {
                toolbarTitle.text = getString(appR.string.confirm_your_withdraw)
                tvNotes.text = getString(appR.string.note_withdraw_request)
            }

            //Scroll elevation
            scrollView.onScrollChangedWhileAttached { updateScrollShadow(this) }

            // Hands the view model to the layout binding so data-bound fields such as the code
            // input can use it.
            setVm(viewModel)
        }
    }

    override fun setupViewModel() {
        with(viewModel) {
            observeBaseViewModel(this)
            // These observers are tied to viewLifecycleOwner, so they stop when the view is
            // destroyed.
            otpRequested.observe(
                viewLifecycleOwner,
                { show -> showOtpWaitingMessage(this@WithdrawConfirm2FAFragment, show) }
            )

            transactionId.observe(
                viewLifecycleOwner,
                { transactionId ->
                    onTransactionIdReceived(
                        this,
                        this@WithdrawConfirm2FAFragment,
                        transactionId
                    )
                }
            )

            cancelledMessage.observe(
                viewLifecycleOwner,
                { transactionId ->
                    showCancelledDialog(
                        this@WithdrawConfirm2FAFragment,
                        this,
                        transactionId
                    )
                }
            )
        }
    }

    private fun setupInfoStub(): ViewStub? {
        return with(binding) {
            // The listener has to be registered before inflate() below, otherwise bindStubLayout
            // would never run for this inflation.
            stubWithdrawInfo.setOnInflateListener { stub, view ->
                bindStubLayout(stubWithdrawInfo, this@WithdrawConfirm2FAFragment, stub, view)
            }
            // viewStub is null once the stub has been inflated, so the apply block is skipped and
            // the function returns null.
            stubWithdrawInfo.viewStub?.apply {
                // Any state that is not a WithdrawProcessingState, including null, gets the bank
                // layout.
                layoutResource = when (viewModel.withdrawState.value) {
                    is WithdrawProcessingState -> R.layout.layout_withdraw_info_via_send_coin
                    else -> R.layout.layout_withdraw_info_via_bank
                }
                inflate()
            }
        }
    }

    private fun validateForm(): Boolean {
        viewModel.apply {
            val error = getString(appR.string.general_text_required_field)
            // Both checks always run, so the amount and code fields can show their errors together
            // instead of stopping at the first one.
            var valid = true
            if (isAmountInvalid()) {
                binding.inputAmount.error = error
                valid = false
            }
            if (isCodeInvalid()) {
                binding.inputCode.error = error
                valid = false
            }
            return valid
        }
    }

    private fun submitWithdraw(
        fiat: String,
        percentage: Float,
        withdrawAmount: BigDecimal,
        transactionFee: BigDecimal,
        amountReceived: BigDecimal,
        bankAccount: String,
        method: String
    ) {
        // Sends the withdrawal figures on the event bus, separately from the view model's
        // confirmWithdraw call.
        EventBus.post(
            WithdrawConfirmEvent(
                fiat,
                percentage,
                withdrawAmount,
                transactionFee,
                amountReceived,
                bankAccount,
                method
            )
        )
    }
}
