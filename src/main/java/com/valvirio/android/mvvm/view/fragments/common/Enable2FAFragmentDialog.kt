/*
 * Routes the user onward in a send or withdrawal flow, or first asks them to enable two-factor
 * authentication. The companion builders pack a withdraw type, an IS_ENABLE_2FA flag and
 * type-specific extras into the arguments. When the flag is true, onAttach navigates at once by
 * withdraw type. Otherwise it prepares confirmAction, which opens the two_fa_graph. onAttach must
 * run before onViewBindingCreated, because the message text and the confirm button depend on the
 * withdrawType and confirmAction it sets.
 */
package com.valvirio.android.mvvm.view.fragments.common

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import com.valvirio.R
import com.valvirio.android.AddressBookModel
import com.valvirio.android.AnalyticsConstants
import com.valvirio.android.DialogEnable2FaBinding
import com.valvirio.android.FeatureGate
import com.valvirio.android.WithdrawConfirmArgs
import com.valvirio.android.data.remote.temp_local.WithdrawType
import com.valvirio.android.mvvm.view.activities.CHMainActivity
import com.valvirio.android.mvvm.view.dialog.base.BaseBindingDialogFragment
import com.valvirio.android.navigateTo

class Enable2FAFragmentDialog :
    BaseBindingDialogFragment<DialogEnable2FaBinding>() {
    @get:LayoutRes
    override val layoutResourceId: Int = R.layout.dialog_enable_2fa

    /**
     * Null when the argument is missing or is not a WithdrawType; null takes the else branch in
     * onAttach and gets the withdrawal message.
     */
    private var withdrawType: WithdrawType? = null
    /**
     * Assigned only when IS_ENABLE_2FA is false; in the navigate-now path it stays null, so the
     * confirm button does nothing.
     */
    private var confirmAction: (() -> Unit)? = null

    override fun setupViewModel() {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        withdrawType = arguments?.getSerializable("WITHDRAW_TYPE") as? WithdrawType
        if (arguments?.getBoolean("IS_ENABLE_2FA") == true) {
            when (withdrawType) {
                WithdrawType.FIAT -> {
                    // With the gate on, navigation goes through the activity, and the currency
                    // falls back to "SGD" when FIAT_CURRENCY is absent; the cast throws unless the
                    // host is a CHMainActivity.
                    if (FeatureGate.canEnableNewFiatCurrencyPage()) {
                        (requireActivity() as CHMainActivity).navigateToFiatTransfer(
                            arguments?.getString("FIAT_CURRENCY") ?: "SGD")
                    } else {
                        navigateTo(
                            id = R.id.actionEnable2FADialogToSelectBankAccount,
                            args = bundleOf("CURRENCY" to arguments?.get("FIAT_CURRENCY"))
                        )
                    }
                }
                WithdrawType.INPUT_WITHDRAW_FROM_NEW_SELECT_ACC -> {
                    navigateTo(
                        id = R.id.openDetailWithdrawalFromNewSelectAccount,
                        args = bundleOf("CURRENCY" to arguments?.get("FIAT_CURRENCY"),
                            "BANK_ACCOUNT" to arguments?.get("BANK_ACCOUNT")))
                }
                // Forwards the three values packed by confirmWithdrawalBundle, under the same
                // keys.
                WithdrawType.CONFIRM_WITHDRAWAL_NEW_FLOW -> {
                    navigateTo(
                        id = R.id.openConfirmWithdrawalFromNewFlow,
                        args = bundleOf("WITHDRAW_PARAM" to arguments?.get("WITHDRAW_PARAM"),
                            "PERCENTAGE_BALANCE_PARAM" to arguments?.get("PERCENTAGE_BALANCE_PARAM"),
                            "METHOD_PARAM" to arguments?.get("METHOD_PARAM")))
                }
                else -> {
                    // Reached for SEND and for a null withdrawType. The from-destination analytics
                    // key set by sendWithdrawalBundle is overwritten with getFromDestination(). If
                    // BUNDLE_DATA is absent, navigation runs with null args.
                    val bundle = arguments?.getBundle("BUNDLE_DATA")
                    bundle?.apply {
                        with(AnalyticsConstants.DestinationKeys) {
                            putString(fromDestinationKey, getFromDestination())
                        }
                    }
                    navigateTo(id = R.id.actionEnable2FAToSendCoin, args = bundle)
                }
            }
        } else {
            val bundle = arguments?.getBundle("BUNDLE_DATA")
            val addressBookData: AddressBookModel? = bundle?.getParcelable("ADDRESS_BOOK_DATA")
            val isFromAddAddressBookFlow = addressBookData != null
            // RES_ID is 0 for the add-address-book flow and the withdraw nav graph id otherwise;
            // it is passed to the two_fa_graph with the rebuilt arguments.
            val resId = if (isFromAddAddressBookFlow) 0 else R.id.withdraw_nav_graph
            // The target bundle repeats this dialog's own argument layout with IS_ENABLE_2FA
            // forced to true and the same BUNDLE_DATA, so onAttach reading these arguments would
            // take the navigate-now branch. Dismissal happens before navigating.
            confirmAction = {
                dismissAllowingStateLoss()
                val targetBundle = bundleOf(
                    "WITHDRAW_TYPE" to withdrawType,
                    "IS_ENABLE_2FA" to true,
                    "BUNDLE_DATA" to bundle
                )
                navigateTo(
                    id = R.id.two_fa_graph,
                    args = bundleOf("RES_ID" to resId, "BUNDLE" to targetBundle)
                )
            }
        }
    }

    override fun onViewBindingCreated() {
        binding.apply {
            dialog?.apply {
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setCanceledOnTouchOutside(true)
            }

            // Only SEND gets the send wording; every other type, null included, gets the
            // withdrawal wording.
            messageText.text = getString(
                if (withdrawType == WithdrawType.SEND)
                    R.string.message_two_fa_send
                else
                    R.string.message_two_fa_withdrawal
            )

            cancelButton.setOnClickListener(::dismissOnCancel)

            closeButton.setOnClickListener(::dismissOnClose)

            confirmButton.setOnClickListener(::runConfirmAction)
        }
    }

    private fun dismissOnCancel(view: View) {
        dismissAllowingStateLoss()
    }

    private fun dismissOnClose(view: View) {
        dismissAllowingStateLoss()
    }

    private fun runConfirmAction(view: View) {
        confirmAction?.invoke()
    }

    companion object {
        /**
         * @param isEnable2FA boolean for either should take from bundle key or enter confirm password
         * @param destinationName string use for analytics of FROM SCREEN
         * @param addressBookModel use for checking is ADD SEND TO NEW ADDRESS BOOK flow.
         */
        fun sendWithdrawalBundle(
            isEnable2FA: Boolean,
            coinCurrency: String,
            fiatCurrency: String,
            destinationName: String? = null,
            addressBookModel: AddressBookModel? = null,
        ): Bundle {
            // Inner payload forwarded as BUNDLE_DATA: both currencies, the address book model
            // (which may be null) and the from-destination analytics name.
            val bundle = Bundle().apply {
                putString("KEY_COIN_CURRENCY", coinCurrency)
                putString("KEY_FIAT_CURRENCY", fiatCurrency)
                putParcelable("ADDRESS_BOOK_DATA", addressBookModel)
                with(AnalyticsConstants.DestinationKeys) {
                    putString(fromDestinationKey, destinationName)
                }
            }
            // The withdraw type is always SEND, so these arguments land in onAttach's else branch.
            return bundleOf(
                "WITHDRAW_TYPE" to WithdrawType.SEND,
                "IS_ENABLE_2FA" to isEnable2FA,
                "BUNDLE_DATA" to bundle,
            )
        }

        /**
         * createSendBundle and createBundle pass no address book model; newInstance passes one,
         * which switches the confirm path to RES_ID 0.
         */
        fun createSendBundle(isEnable2FA: Boolean, coinCurrency: String, fiatCurrency: String, destinationName: String? = null) =
            sendWithdrawalBundle(isEnable2FA, coinCurrency, fiatCurrency, destinationName)

        fun createBundle(isEnable2FA: Boolean, coinCurrency: String, fiatCurrency: String, destinationName: String? = null) =
            sendWithdrawalBundle(isEnable2FA, coinCurrency, fiatCurrency, destinationName)

        fun newInstance(isEnable2FA: Boolean, coinCurrency: String, fiatCurrency: String, destinationName: String?, addressBookModel: AddressBookModel?) =
            sendWithdrawalBundle(isEnable2FA, coinCurrency, fiatCurrency, destinationName, addressBookModel)

        fun createWithdrawBundle(isEnable2FA: Boolean, fiatCurrency: String, type: WithdrawType) = fiatWithdrawalBundle(isEnable2FA, fiatCurrency, type)

        fun newArgs(isEnable2FA: Boolean, paramModel: WithdrawConfirmArgs, percentage: Float, method: String) =
            confirmWithdrawalBundle(isEnable2FA, paramModel, percentage, method)

        fun fiatWithdrawalBundle(
            isEnable2FA: Boolean,
            fiatCurrency: String,
            type: WithdrawType,
        ): Bundle {
            // FIAT_CURRENCY is the key onAttach reads in the FIAT and
            // INPUT_WITHDRAW_FROM_NEW_SELECT_ACC branches.
            return bundleOf(
                "WITHDRAW_TYPE" to type,
                "FIAT_CURRENCY" to fiatCurrency,
                "IS_ENABLE_2FA" to isEnable2FA,
            )
        }

        fun confirmWithdrawalBundle(
            isEnable2FA: Boolean,
            paramModel: WithdrawConfirmArgs,
            percentage: Float,
            method: String
        ): Bundle {
            // The type is fixed to CONFIRM_WITHDRAWAL_NEW_FLOW, and the keys match those onAttach
            // forwards.
            return bundleOf(
                "WITHDRAW_TYPE" to WithdrawType.CONFIRM_WITHDRAWAL_NEW_FLOW,
                "WITHDRAW_PARAM" to paramModel,
                "PERCENTAGE_BALANCE_PARAM" to percentage,
                "METHOD_PARAM" to method,
                "IS_ENABLE_2FA" to isEnable2FA
            )
        }
    }
}
