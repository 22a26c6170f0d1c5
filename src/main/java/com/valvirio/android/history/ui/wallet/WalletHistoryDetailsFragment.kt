/*
 * Shows one wallet history entry in a full-screen bottom sheet. It is created either with a ready
 * WalletHistoryDetails object or with only a transaction id, which it then loads through
 * WalletHistoryDetailsViewModel. Two LiveData streams drive the screen: a Success from state()
 * renders the details, and a Success from details() reloads the transaction and pushes the
 * selected history item to the parent wallet view model. showDetails picks one custom view per
 * details subtype, wires its click actions, and dismisses the sheet if the subtype has no view.
 * Refund and sender-verification dialogs are opened by class name through DialogLauncher on the
 * parent fragment manager.
 */
package com.valvirio.android.history.ui.wallet

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.valvirio.R
import com.valvirio.android.AddressView
import com.valvirio.android.AmountView
import com.valvirio.android.AnalyticsTracker3
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.CancellableView
import com.valvirio.android.ConfirmationView
import com.valvirio.android.DialogLauncher
import com.valvirio.android.ErrorView
import com.valvirio.android.FeeView
import com.valvirio.android.FragmentWalletHistoryDetailsBinding
import com.valvirio.android.HashView
import com.valvirio.android.HistoryViewModel
import com.valvirio.android.NetworkView
import com.valvirio.android.NoteView
import com.valvirio.android.ParentWalletViewModel
import com.valvirio.android.ReceiptView
import com.valvirio.android.RecipientView
import com.valvirio.android.RefundView
import com.valvirio.android.Resource
import com.valvirio.android.SenderAddressesDialog
import com.valvirio.android.StablecoinView
import com.valvirio.android.StatusView
import com.valvirio.android.SummaryView
import com.valvirio.android.TimestampView
import com.valvirio.android.TransferView
import com.valvirio.android.WalletAttributeView
import com.valvirio.android.WalletHistoryAttribute
import com.valvirio.android.WalletHistoryDetails
import com.valvirio.android.WalletHistoryDetailsViewModel
import com.valvirio.android.argument
import com.valvirio.android.core.model.TransactionAdditionalInformation
import com.valvirio.android.setClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Layout, full-screen mode and view-model wiring come from BaseDialogFragment, which calls
 * onViewBindingCreated and setupViewModel.
 */
class WalletHistoryDetailsFragment :
    BaseDialogFragment<FragmentWalletHistoryDetailsBinding>() {

    /**
     * The keys are shared by the argument builders below and the argument delegates on the
     * fragment, so renaming one side alone breaks argument lookup.
     */
    companion object {
        private const val KEY_WALLET_HISTORY_DETAILS = "KEY_WALLET_HISTORY_DETAILS"
        private const val KEY_TRANSACTION_ID = "KEY_TRANSACTION_ID"
        private const val KEY_FROM_DEEP_LINK = "KEY_FROM_DEEP_LINK"

        /**
         * Used when the caller already holds the details, so the sheet can render without a
         * network load.
         */
        fun newInstanceWithDetails(
            walletHistoryDetails: WalletHistoryDetails,
            openFromDeepLink: Boolean,
        ) = WalletHistoryDetailsFragment().apply {
            arguments = buildDetailsArgs(walletHistoryDetails, openFromDeepLink)
        }

        /**
         * Used when only the id is known; the details arrive later through the view model.
         */
        fun newInstanceWithTransactionId(transactionId: String) =
            WalletHistoryDetailsFragment().apply {
                arguments = buildTransactionIdArgs(transactionId)
            }

        private fun buildDetailsArgs(
            walletHistoryDetails: WalletHistoryDetails,
            openFromDeepLink: Boolean,
        ) = bundleOf(
            KEY_WALLET_HISTORY_DETAILS to walletHistoryDetails,
            KEY_FROM_DEEP_LINK to openFromDeepLink,
        )

        /**
         * Public so it can be reused by navigateToRefundTransaction; it never carries the
         * deep-link flag.
         */
        fun buildTransactionIdArgs(transactionId: String) =
            bundleOf(KEY_TRANSACTION_ID to transactionId)
    }

    private val historyViewModel: HistoryViewModel by sharedViewModel()
    /**
     * Resolved lazily from the parent fragment's scope on first use, which is in onDetailsResult;
     * requireParentFragment throws IllegalStateException if this fragment has no parent fragment.
     */
    private val parentViewModel: ParentWalletViewModel by lazy {
        requireParentFragment().getViewModel<ParentWalletViewModel>()
    }
    private val walletViewModel: WalletHistoryDetailsViewModel by viewModel()
    private val transactionId: String? by argument(KEY_TRANSACTION_ID) { null }
    /**
     * Only one of transactionId and walletHistoryDetails is set by the two factory methods.
     */
    private val walletHistoryDetails: WalletHistoryDetails? by argument(KEY_WALLET_HISTORY_DETAILS) { null }
    private val openFromDeepLink: Boolean by argument(KEY_FROM_DEEP_LINK) { false }

    override val layoutResourceId get(): Int = R.layout.fragment_wallet_history_details

    override val enableFullScreen get(): Boolean {
        return true
    }

    /**
     * Replaces the default dialog with a styled BottomSheetDialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), R.style.TransactionHistoryDetailsBottomSheet)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs on every attach, so a recreated fragment reports the screen again.
        AnalyticsTracker3.trackScreen()
    }

    override fun onViewBindingCreated() {
        binding.ivBack.setClickListener {
            // The allowing-state-loss variant avoids the IllegalStateException a normal dismiss
            // throws after the host has saved its state.
            dismissAllowingStateLoss()
        }

        // The deep-link flag reaches the view model before any load starts.
        walletViewModel.start(openFromDeepLink)

        // Preloaded details win over a transaction id; with neither argument there is nothing to
        // show, so the sheet closes at once.
        when {
            walletHistoryDetails != null -> {
                showDetails(requireNotNull(walletHistoryDetails))
            }
            transactionId != null -> {
                walletViewModel.load(requireNotNull(transactionId))
            }
            else -> {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
     * do not stack up across view recreations.
     */
    override fun setupViewModel() {
        walletViewModel.details().observe(viewLifecycleOwner) { resource ->
            onDetailsResult(resource)
        }

        walletViewModel.state().observe(viewLifecycleOwner) { resource ->
            onDetailsStateChanged(resource)
        }
    }

    /**
     * Handles the details() stream, whose type parameter is unchecked here; only its loading,
     * success and error states are read.
     */
    private fun onDetailsResult(result: Resource<*>) {
        val loading = result.isLoading()
        binding.ivLoading.isVisible = loading
        // The spinner and the content are mutually exclusive: while loading, the content container
        // is hidden, and otherwise the spinner is hidden.
        binding.svContainer.isGone = loading

        when (result) {
            is Resource.Success -> {
                // When opened by id, each Success from details() triggers a fresh load, whose
                // result then arrives through state() and redraws the view.
                transactionId?.let { transactionId ->
                    walletViewModel.load(transactionId)
                }
                // Passes along whatever historyViewModel.selected holds at this moment, which may
                // be null if nothing has been selected.
                parentViewModel.update(historyViewModel.selected.value)
            }
            is Resource.Error -> {
                // A missing message becomes an empty string so onError always receives non-null
                // text.
                onError(result.error.code, result.error.message.orEmpty())
            }
            else -> Unit
        }
    }

    /**
     * Unlike onDetailsResult, this stream is typed, and a Success hands its data straight to
     * showDetails.
     */
    private fun onDetailsStateChanged(resource: Resource<WalletHistoryDetails>) {
        binding.ivLoading.isVisible = resource is Resource.Loading
        binding.svContainer.isGone = resource is Resource.Loading

        when (resource) {
            is Resource.Success -> {
                showDetails(resource.data)
            }
            is Resource.Error -> {
                onError(resource.error.code, resource.error.message.orEmpty())
            }
            else -> Unit
        }
    }

    private fun showDetails(details: WalletHistoryDetails) {
        // Each result replaces the previous content instead of adding to it, so repeated state()
        // successes never stack views.
        binding.svContainer.removeAllViews()
        // Every listed subtype maps to exactly one view factory; a subtype not listed here falls
        // to else and yields null.
        val view: View? = when (details) {
            is WalletHistoryDetails.AddressDetails -> {
                createAddressView(details)
            }
            is WalletHistoryDetails.AmountDetails -> {
                createAmountView(details)
            }
            is WalletHistoryDetails.CancellableDetails -> {
                createCancellableView(details)
            }
            is WalletHistoryDetails.ConfirmationDetails -> {
                createConfirmationView(details)
            }
            is WalletHistoryDetails.ErrorDetails -> {
                createErrorView(details)
            }
            is WalletHistoryDetails.FeeDetails -> {
                createFeeView(details)
            }
            is WalletHistoryDetails.HashDetails -> {
                createHashView(details)
            }
            is WalletHistoryDetails.NetworkDetails -> {
                createNetworkView(details)
            }
            is WalletHistoryDetails.NoteDetails -> {
                createNoteView(details)
            }
            is WalletHistoryDetails.RecipientDetails -> {
                createRecipientView(details)
            }
            is WalletHistoryDetails.RefundDetails -> {
                createRefundView(details)
            }
            is WalletHistoryDetails.ReceiptDetails -> {
                createReceiptView(details)
            }
            is WalletHistoryDetails.StatusDetails -> {
                createStatusView(details)
            }
            is WalletHistoryDetails.StablecoinDetails -> {
                createStablecoinView(details)
            }
            is WalletHistoryDetails.SummaryDetails -> {
                createSummaryView(details)
            }
            is WalletHistoryDetails.TransferDetails -> {
                createTransferView(details)
            }
            is WalletHistoryDetails.TimestampDetails -> {
                createTimestampView(details)
            }
            is WalletHistoryDetails.WalletAttributeDetails -> {
                createWalletAttributeView(details)
            }
            else -> null
        }

        // A null view means the details type has no renderer, so the sheet is closed rather than
        // left empty.
        if (view == null) {
            dismissAllowingStateLoss()
        } else {
            binding.svContainer.addView(view)
        }
    }

    private fun createAddressView(details: WalletHistoryDetails.AddressDetails): AddressView {
        return AddressView(requireContext()).apply {
            bind(details)
        }
    }

    private fun createAmountView(details: WalletHistoryDetails.AmountDetails): AmountView {
        return AmountView(requireContext()).apply {
            bind(details)
        }
    }

    /**
     * Cancel taps go to the view model with the same details object that was bound.
     */
    private fun createCancellableView(details: WalletHistoryDetails.CancellableDetails): CancellableView {
        return CancellableView(requireContext()).apply {
            bind(details)
            setOnCancelTransactionClickListener {
                walletViewModel.cancel(details)
            }
        }
    }

    private fun createConfirmationView(details: WalletHistoryDetails.ConfirmationDetails): ConfirmationView {
        return ConfirmationView(requireContext()).apply {
            bind(details)
        }
    }

    private fun createErrorView(details: WalletHistoryDetails.ErrorDetails): ErrorView {
        return ErrorView(requireContext()).apply {
            bind(details)
        }
    }

    private fun createFeeView(details: WalletHistoryDetails.FeeDetails): FeeView {
        return FeeView(requireContext()).apply {
            bind(details)
        }
    }

    private fun createHashView(details: WalletHistoryDetails.HashDetails): HashView {
        return HashView(requireContext()).apply {
            bind(details)
        }
    }

    private fun createNetworkView(details: WalletHistoryDetails.NetworkDetails): NetworkView {
        return NetworkView(requireContext()).apply {
            bind(details)
        }
    }

    private fun createNoteView(details: WalletHistoryDetails.NoteDetails): NoteView {
        return NoteView(requireContext()).apply {
            bind(details)
        }
    }

    private fun createRecipientView(details: WalletHistoryDetails.RecipientDetails): RecipientView {
        return RecipientView(requireContext()).apply {
            bind(details)
        }
    }

    /**
     * Wires all four refund actions and may also open or close the refund dialog as soon as the
     * view is built.
     */
    private fun createRefundView(details: WalletHistoryDetails.RefundDetails): RefundView {
        return RefundView(requireContext()).apply {
            bind(details)
            setOnClickListener(object : RefundView.RefundListener {
                // Opens another instance of this screen for the linked refund transaction.
                override fun onRefundTransactionClick(refundTransactionId: String) {
                    navigateToRefundTransaction(refundTransactionId)
                }

                override fun onRefundClick(additionalInformation: TransactionAdditionalInformation) {
                    // The refund dialog gets the attribute from the bound details together with
                    // the information passed back by the view.
                    showRefundDialog(details.attribute(), additionalInformation)
                }

                override fun onSenderInfoClick(
                    additionalInformation: TransactionAdditionalInformation,
                    senderAddresses: List<String>
                ) {
                    showSenderInfoDialog(additionalInformation, senderAddresses)
                }

                // Shown on the child fragment manager, so it is tied to this fragment's lifecycle;
                // the refund and verify dialogs use the parent manager instead.
                override fun onSenderAddressesClick(addresses: List<String>) {
                    SenderAddressesDialog.newInstance(addresses).show(
                        childFragmentManager,
                        "SenderAddressesDialog",
                    )
                }
            })

            // When information() is null, neither the auto-open branch nor the auto-close branch
            // below runs.
            val refundInfo = details.information()
            // The refund dialog opens on its own whenever a refundable RefundDetails is bound and
            // refunds are enabled. showDetails runs again on every Success from state(), but a new
            // result only shows it when no refund dialog is already open.
            if (walletViewModel.isRefundEnabled() && refundInfo != null && refundInfo.refundable &&
                findRefundDialog() == null
            ) {
                showRefundDialog(details.attribute(), refundInfo)
            }

            // A refund dialog still open for a transaction that is no longer refundable is closed
            if (refundInfo != null && !refundInfo.refundable) {
                // Closes a refund dialog even if refunds are disabled; only the refundable flag is
                // checked here.
                findRefundDialog()?.dismissAllowingStateLoss()
            }
        }
    }

    private fun createReceiptView(details: WalletHistoryDetails.ReceiptDetails): ReceiptView {
        return ReceiptView(requireContext()).apply {
            bind(details)
        }
    }

    private fun createStatusView(details: WalletHistoryDetails.StatusDetails): StatusView {
        return StatusView(requireContext()).apply {
            bind(details)
        }
    }

    /**
     * Shares the cancel behaviour with CancellableView and adds a network-fee tooltip.
     */
    private fun createStablecoinView(details: WalletHistoryDetails.StablecoinDetails): StablecoinView {
        return StablecoinView(requireContext()).apply {
            bind(details)
            setOnCancelTransactionClickListener {
                walletViewModel.cancel(details)
            }
            setOnNetworkFeeClickListener {
                // Opens an info sheet with the stablecoin network fee title and the fee tooltip
                // text.
                navigateToBaseInfoBottomFragment(
                    R.string.stablecoin_network_fee,
                    getString(R.string.new_network_fee_tooltip),
                )
            }
        }
    }

    private fun createSummaryView(details: WalletHistoryDetails.SummaryDetails): SummaryView {
        return SummaryView(requireContext()).apply {
            bind(details)
        }
    }

    private fun createTransferView(details: WalletHistoryDetails.TransferDetails): TransferView {
        return TransferView(requireContext()).apply {
            bind(details)
        }
    }

    private fun createTimestampView(details: WalletHistoryDetails.TimestampDetails): TimestampView {
        return TimestampView(requireContext()).apply {
            bind(details)
        }
    }

    private fun createWalletAttributeView(details: WalletHistoryDetails.WalletAttributeDetails): WalletAttributeView {
        return WalletAttributeView(requireContext()).apply {
            bind(details)
        }
    }

    /**
     * Looks for an open refund dialog so that repeated renders do not open a second copy.
     */
    private fun findRefundDialog(): DialogFragment? {
        // Class.forName throws ClassNotFoundException if this name is not on the classpath; it
        // must stay identical to the name used in showRefundDialog.
        val dialogClass =
            Class.forName("com.valvirio.android.trading.ui.travelrules.refund.ParentRefundTransactionDialog")
        // Matches the exact runtime class, so a subclass would not be found; a match that is not a
        // DialogFragment yields null.
        return parentFragmentManager.fragments.firstOrNull { it.javaClass == dialogClass } as? DialogFragment
    }

    /**
     * Both the dialog type and its tag are built from one class name, which lets findRefundDialog
     * find the shown instance on parentFragmentManager.
     */
    private fun showRefundDialog(
        walletHistoryAttribute: WalletHistoryAttribute,
        additionalInformation: TransactionAdditionalInformation,
    ) {
        DialogLauncher.getInstance("com.valvirio.android.trading.ui.travelrules.refund.ParentRefundTransactionDialog")
            .getInstance(walletHistoryAttribute, additionalInformation)
            .show(
                parentFragmentManager,
                DialogLauncher.tag("com.valvirio.android.trading.ui.travelrules.refund.ParentRefundTransactionDialog"),
            )
    }

    private fun navigateToRefundTransaction(refundTransactionId: String) {
        // Navigates to this same destination with only a transaction id, so the new instance takes
        // the load-by-id path in onViewBindingCreated.
        navController.navigate(
            R.id.fragmentWalletHistoryDetails,
            buildTransactionIdArgs(refundTransactionId),
        )
    }

    private fun showSenderInfoDialog(
        additionalInformation: TransactionAdditionalInformation,
        senderAddresses: List<String>,
    ) {
        // Uses the same launcher pattern as showRefundDialog but passes the sender addresses; no
        // lookup guards against opening it twice.
        DialogLauncher.getInstance("com.valvirio.android.trading.ui.travelrules.verify.ParentVerifySenderInfoDialog")
            .getInstance(additionalInformation, senderAddresses)
            .show(
                parentFragmentManager,
                DialogLauncher.tag("com.valvirio.android.trading.ui.travelrules.verify.ParentVerifySenderInfoDialog"),
            )
    }
}
