/*
 * Shows the details of one wallet history transaction in a FrameLayout, with one subclass for each
 * kind of detail, and each subclass inflates its own layout through data binding. The shared bind
 * writes a title from the transaction's type, amount and currency, then rebuilds one two-column
 * row for each item. Subclasses that have buttons also show or hide them from flags in the
 * details, and take click listeners through separate setters that stay in place across binds.
 * RefundView keeps the details it last bound, so listeners set at any time act on those details.
 * SenderAddressesDialog gets its addresses through its arguments bundle and inflates one row for
 * each address.
 */
package com.valvirio.android

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.valvirio.R
import com.valvirio.android.core.model.TransactionAdditionalInformation

/** A wallet transaction's details in the layout [layoutId]: a title, then one row per item of the transaction. */
abstract class WalletHistoryView<D : WalletHistoryDetails, B : WalletHistoryViewBinding>(context: Context, layoutId: Int) :
    FrameLayout(context) {
    /**
     * Inflated with attachToParent true, so the layout becomes this frame's child during
     * construction; the layout must produce a binding of type B, whose tvTitle and llRows bind
     * reads.
     */
    protected val binding: B = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, this, true)

    open fun bind(details: D) {
        val attribute = details.attribute
        // Turns the type's name into readable words; for example, a name "FIAT_DEPOSIT" becomes
        // "fiat deposit" and then "Fiat deposit".
        val type = attribute.type.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }
        // A null amount or currency becomes an empty string, so the title still formats.
        binding.tvTitle.text = context.getString(R.string.history_detail_title, type, attribute.amount.orEmpty(), attribute.currency.orEmpty())
        // Clears the earlier rows so that binding the same view again replaces them instead of
        // adding to them.
        binding.llRows.removeAllViews()
        // With null or empty items, no rows are added.
        attribute.items.orEmpty().forEach { item ->
            binding.llRows.addView(LinearLayout(context).apply {
                // The label is a string resource id. Both columns have width 0 and weight 1, so
                // each row splits evenly between the label and its value.
                addView(TextView(context).apply { text = context.getString(item.label) }, LinearLayout.LayoutParams(0, WRAP, 1f))
                // The value is right-aligned against the label in the left column.
                addView(TextView(context).apply { text = item.value; gravity = Gravity.END }, LinearLayout.LayoutParams(0, WRAP, 1f))
            })
        }
    }

    private companion object {
        const val WRAP = LinearLayout.LayoutParams.WRAP_CONTENT
    }
}

/**
 * Each subclass here only pairs a details type with its layout and binding, and uses the shared
 * bind unchanged.
 */
class AddressView(context: Context) : WalletHistoryView<WalletHistoryDetails.AddressDetails, ViewWalletHistoryStableCoinDepositBinding>(context, R.layout.view_wallet_history_stable_coin_deposit)
class AmountView(context: Context) : WalletHistoryView<WalletHistoryDetails.AmountDetails, ViewWalletHistoryFiatDepositBinding>(context, R.layout.view_wallet_history_fiat_deposit)
class ConfirmationView(context: Context) : WalletHistoryView<WalletHistoryDetails.ConfirmationDetails, ViewWalletHistorySatoshiTestBinding>(context, R.layout.view_wallet_history_satoshi_test)
class ErrorView(context: Context) : WalletHistoryView<WalletHistoryDetails.ErrorDetails, ViewWalletHistoryServiceCreditBinding>(context, R.layout.view_wallet_history_service_credit)
class FeeView(context: Context) : WalletHistoryView<WalletHistoryDetails.FeeDetails, ViewWalletHistoryFiatWithdrawalBinding>(context, R.layout.view_wallet_history_fiat_withdrawal)
class HashView(context: Context) : WalletHistoryView<WalletHistoryDetails.HashDetails, ViewWalletHistoryAffiliateFeeBinding>(context, R.layout.view_wallet_history_affiliate_fee)
class NetworkView(context: Context) : WalletHistoryView<WalletHistoryDetails.NetworkDetails, ViewWalletHistorySubscriptionRedeemEarlyBinding>(context, R.layout.view_wallet_history_subscription_redeem_early)
class NoteView(context: Context) : WalletHistoryView<WalletHistoryDetails.NoteDetails, ViewWalletHistoryStructureNoteBinding>(context, R.layout.view_wallet_history_structure_note)
class RecipientView(context: Context) : WalletHistoryView<WalletHistoryDetails.RecipientDetails, ViewWalletHistoryInternalTransferDebitBinding>(context, R.layout.view_wallet_history_internal_transfer_debit)
class ReceiptView(context: Context) : WalletHistoryView<WalletHistoryDetails.ReceiptDetails, ViewWalletHistoryRedeemBinding>(context, R.layout.view_wallet_history_redeem)
class StatusView(context: Context) : WalletHistoryView<WalletHistoryDetails.StatusDetails, ViewWalletHistoryRefundTransactionBinding>(context, R.layout.view_wallet_history_refund_transaction)
class SummaryView(context: Context) : WalletHistoryView<WalletHistoryDetails.SummaryDetails, ViewWalletHistorySubscriptionEarnBinding>(context, R.layout.view_wallet_history_subscription_earn)
class TransferView(context: Context) : WalletHistoryView<WalletHistoryDetails.TransferDetails, ViewWalletHistoryInternalTransferCreditBinding>(context, R.layout.view_wallet_history_internal_transfer_credit)
class TimestampView(context: Context) : WalletHistoryView<WalletHistoryDetails.TimestampDetails, ViewWalletHistorySubscriptionRedeemStandardBinding>(context, R.layout.view_wallet_history_subscription_redeem_standard)
class WalletAttributeView(context: Context) : WalletHistoryView<WalletHistoryDetails.WalletAttributeDetails, ViewWalletHistoryRewardBinding>(context, R.layout.view_wallet_history_reward)

/** A coin send; its cancel button shows while the send can still be cancelled. */
class CancellableView(context: Context) : WalletHistoryView<WalletHistoryDetails.CancellableDetails, ViewWalletHistorySendTransactionBinding>(context, R.layout.view_wallet_history_send_transaction) {
    // The title and rows are filled first, then the cancel button is shown only when the details
    // say the send can be cancelled.
    override fun bind(details: WalletHistoryDetails.CancellableDetails) {
        super.bind(details)
        binding.btnCancelTransaction.isVisible = details.cancellable
    }

    // Wraps the listener so the clicked View is not passed to it; it only fires while the button
    // is visible.
    fun setOnCancelTransactionClickListener(listener: () -> Unit) = binding.btnCancelTransaction.setOnClickListener { listener() }
}

/** A stable coin withdrawal: cancel while it can be cancelled, and what its network fee is. */
class StablecoinView(context: Context) : WalletHistoryView<WalletHistoryDetails.StablecoinDetails, ViewWalletHistoryStableCoinWithdrawalBinding>(context, R.layout.view_wallet_history_stable_coin_withdrawal) {
    override fun bind(details: WalletHistoryDetails.StablecoinDetails) {
        super.bind(details)
        binding.btnCancelTransaction.isVisible = details.cancellable
    }

    /**
     * Same as in CancellableView: the button's visibility comes from the latest bind.
     */
    fun setOnCancelTransactionClickListener(listener: () -> Unit) = binding.btnCancelTransaction.setOnClickListener { listener() }

    /**
     * The network fee text has no visibility rule in bind, so this listener works whenever the
     * layout shows that text.
     */
    fun setOnNetworkFeeClickListener(listener: () -> Unit) = binding.tvNetworkFee.setOnClickListener { listener() }
}

/** A received transfer with its travel-rule actions: refund it, verify its sender, see its sender addresses or its refund. */
class RefundView(context: Context) : WalletHistoryView<WalletHistoryDetails.RefundDetails, ViewWalletHistoryReceiveBinding>(context, R.layout.view_wallet_history_receive) {
    interface RefundListener {
        fun onRefundTransactionClick(refundTransactionId: String)
        fun onRefundClick(additionalInformation: TransactionAdditionalInformation)
        fun onSenderInfoClick(additionalInformation: TransactionAdditionalInformation, senderAddresses: List<String>)
        fun onSenderAddressesClick(addresses: List<String>)
    }

    /**
     * The last bound details. It is null until the first bind, so a click before then calls
     * nothing.
     */
    private var details: WalletHistoryDetails.RefundDetails? = null

    override fun bind(details: WalletHistoryDetails.RefundDetails) {
        super.bind(details)
        // Stored so that the listeners read the current details at click time, whether
        // setOnClickListener was called before or after this bind.
        this.details = details
        val information = details.information()
        // With == true, missing information hides both buttons, as does a false flag.
        binding.btnRefund.isVisible = information?.refundable == true
        binding.btnVerifySender.isVisible = information?.allowToVerify == true
        // Shown only when there is at least one sender address.
        binding.tvSenderAddresses.isVisible = !details.attribute.senderAddresses.isNullOrEmpty()
        // Shown only when the details carry the id of a refund transaction.
        binding.tvRefundTransaction.isVisible = details.refundTransactionId != null
    }

    /**
     * This overloads View.setOnClickListener with a RefundListener parameter rather than replacing
     * it. Each click looks up the stored details again, and calls nothing when the information it
     * needs is null.
     */
    fun setOnClickListener(listener: RefundListener) {
        binding.btnRefund.setOnClickListener { details?.information()?.let { listener.onRefundClick(it) } }
        binding.btnVerifySender.setOnClickListener {
            // Null sender addresses are passed as an empty list.
            details?.let { d -> d.information()?.let { listener.onSenderInfoClick(it, d.attribute.senderAddresses.orEmpty()) } }
        }
        binding.tvSenderAddresses.setOnClickListener { details?.let { listener.onSenderAddressesClick(it.attribute.senderAddresses.orEmpty()) } }
        binding.tvRefundTransaction.setOnClickListener { details?.refundTransactionId?.let { listener.onRefundTransactionClick(it) } }
    }
}

/** The addresses a received transfer came from, one row each. */
class SenderAddressesDialog : BaseDialogFragment<DialogSenderAddressesBinding>() {
    override val layoutResourceId: Int = R.layout.dialog_sender_addresses
    override val dialogTitleResourceId: Int = R.string.history_sender_addresses

    override fun onViewBindingCreated() {
        // Missing arguments or a missing key give an empty list and no rows. Each row is inflated
        // straight into llAddresses.
        arguments?.getStringArrayList(KEY_ADDRESSES).orEmpty().forEach { address ->
            DataBindingUtil.inflate<HistorySenderAddressItemBinding>(layoutInflater, R.layout.history_item_sender_address, binding.llAddresses, true)
                .tvAddress.text = address
        }
    }

    override fun setupViewModel() {}

    companion object {
        private const val KEY_ADDRESSES = "KEY_ADDRESSES"

        /**
         * The list is copied into an ArrayList, which is the type the bundle's string array list
         * needs. It is stored under the same key that onViewBindingCreated reads.
         */
        fun newInstance(addresses: List<String>) = SenderAddressesDialog().apply { arguments = bundleOf(KEY_ADDRESSES to ArrayList(addresses)) }
    }
}
