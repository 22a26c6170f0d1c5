/*
 * Runs a multi-step refund flow inside a full-screen bottom sheet, showing each step as a child
 * fragment on the sheet's own child fragment manager. onAttach reads the transaction data from the
 * arguments and binds it to the view model. onViewCreated then subscribes to the view model's
 * loading, eligibility and error streams and to navigation results. The eligibility value picks
 * the refund form or the insufficient-funds screen, and address-book and sender-address choices
 * are fed back into the view model. Back presses pop child steps, close the sheet at the root, or
 * go to wallet history from the result screen.
 */
package com.valvirio.android.trading.ui.travelrules.refund

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.valvirio.R
import com.valvirio.android.AddressBookData
import com.valvirio.android.AnalyticsInit
import com.valvirio.android.BaseBottomSheetDialog
import com.valvirio.android.ClipboardHelper
import com.valvirio.android.DecimalUtils
import com.valvirio.android.DialogFragmentFactory
import com.valvirio.android.DialogViewHolder
import com.valvirio.android.ScreenUtils
import com.valvirio.android.SenderAddressSheet
import com.valvirio.android.SnackbarHelper
import com.valvirio.android.WalletHistoryAttribute
import com.valvirio.android.core.model.TransactionAdditionalInformation
import com.valvirio.android.fragmentCreationExtras
import androidx.fragment.app.createViewModelLazy
import com.valvirio.android.koinViewModelFactory
import com.valvirio.android.listenForResult
import com.valvirio.android.onClick
import com.valvirio.android.RefundFormFragment
import com.valvirio.android.RefundInsufficientFragment
import com.valvirio.android.RefundTransactionResultFragment
import com.valvirio.android.trading.ui.addressbook.AddressBookSelectSendDialog
import com.valvirio.android.trading.ui.addressbook.model.AddressBookMode
import com.google.android.material.bottomsheet.BottomSheetBehavior

@SuppressLint("WrongConstant")
class ParentRefundTransactionDialog :
    BaseBottomSheetDialog() {

    // View model stored in this fragment's ViewModelStore, created by the scoped factory
    private val viewModel: RefundTransactionViewModel by run {
        val ownerProducer: () -> Fragment = { this }
        // The scope is computed when the fragment is constructed, while the view model itself is
        // only created on first access, which happens in onAttach.
        val scope = fragmentCreationExtras(this)
        createViewModelLazy(
            RefundTransactionViewModel::class,
            { ownerProducer().viewModelStore },
            factoryProducer = { koinViewModelFactory(ownerProducer(), RefundTransactionViewModel::class, null, null, null, scope) },
        )
    }

    /**
     * Routes system back presses through popBackStack, so they follow the same rules as the back
     * button.
     */
    override var onCustomBackPresses: (() -> Unit)? = { popBackStack() }

    companion object {}

    override fun getInstance(
        walletHistoryAttribute: WalletHistoryAttribute,
        transactionAdditionalInformation: TransactionAdditionalInformation,
    ): DialogFragmentFactory {
        // The argument keys here must match the ones onAttach reads, or the sheet shows a toast
        // and closes right after attaching.
        return ParentRefundTransactionDialog().apply {
            arguments = bundleOf(
                "KEY_WALLET_HISTORY_ATTRIBUTES" to walletHistoryAttribute,
                "KEY_ADDITIONAL_INFORMATION" to transactionAdditionalInformation,
            )
        }
    }

    override fun BottomSheetBehavior<View>.initBehavior() {
        state = BottomSheetBehavior.STATE_EXPANDED
        peekHeight = ScreenUtils.peekHeight(context)
        isDraggable = true

        addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // A hidden or half-expanded sheet dismisses the whole dialog, so dragging it
                    // down closes the flow rather than leaving it partly open.
                    BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        dismissAllowingStateLoss()
                    }

                    BottomSheetBehavior.STATE_EXPANDED -> {
                        behaviorHandler.onExpanded()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        })
    }

    override fun DialogViewHolder.initViews() {
        btnBack.onClick {
            popBackStack()
        }

        title.text = getText(R.string.travel_rule_refund_transaction)
    }

    override val enableFullScreen: Boolean
        get() = true

    fun observeViewModel() {
        // An empty string result means the address book selector should open, and a non-empty one
        // is shown as a message. This relies on viewLifecycleOwner, so it must only run after the
        // view exists.
        listenForResult<String>(navController, "RESULT_CREATED", viewLifecycleOwner) { message ->
            if (message.isEmpty()) {
                openAddressBookSelector()
            } else {
                showMessage(message)
            }
        }

        with(viewModel) {
            feeLoading.observe(viewLifecycleOwner) { isLoading ->
                updateLoadingVisibility(isLoading)
            }

            // Every emission adds a new child fragment, so a repeated value stacks another screen
            // on top of the previous one.
            enoughAmountToRefund.observe(viewLifecycleOwner) { enough ->
                navigateByRefundEligibility(enough)
            }

            feeError.observe(viewLifecycleOwner) { error ->
                handleErrorMessage(error)
            }
        }

        // The address book entry picked in the selector is handed to the view model, which fills
        // the refund form from it.
        listenForResult<AddressBookData>(navController, "ADDRESS_BOOK_DATA", viewLifecycleOwner) {
            viewModel.fillFromAddressBook(it)
        }
    }

    private fun updateLoadingVisibility(isLoading: Boolean) {
        binding.loading.isVisible = isLoading
    }

    private fun navigateByRefundEligibility(enoughAmountToRefund: Boolean) {
        val fragment = if (enoughAmountToRefund) {
            RefundFormFragment()
        } else {
            RefundInsufficientFragment()
        }
        // The tag is the class's simple name, for example "RefundFormFragment" when the amount is
        // enough.
        addFragment(fragment, fragment::class.simpleName)
    }

    private fun handleErrorMessage(error: Pair<Boolean, String>) {
        // Only the message part of the pair is used, and its Boolean is ignored here.
        showSnackbar(error.second)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AnalyticsInit.start()
        val walletHistoryAttribute = arguments?.getParcelable<WalletHistoryAttribute>("KEY_WALLET_HISTORY_ATTRIBUTES")
        val additionInformation = arguments?.getParcelable<TransactionAdditionalInformation>("KEY_ADDITIONAL_INFORMATION")
        // Both parcelables are needed. If either one is missing, the user gets a toast and the
        // sheet is dismissed instead of binding the view model.
        if (walletHistoryAttribute != null && additionInformation != null) {
            viewModel.bindTransaction(walletHistoryAttribute, additionInformation)
        } else {
            DecimalUtils.showToast(context, "Sender Address is missing")
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    private fun showMessage(message: String) {
        // The address book dialog is found by the same tag it was shown with in
        // openAddressBookSelector and closed first, so the message appears over the refund sheet.
        val addressDialog = childFragmentManager.findFragmentByTag(AddressBookSelectSendDialog::class::simpleName.get())
        addressDialog?.let { (it as? AddressBookSelectSendDialog)?.dismissAllowingStateLoss() }
        ClipboardHelper.showMessage(context, dialog?.window?.decorView, message)
    }

    fun openAddressBookSelector() {
        AddressBookSelectSendDialog.createArguments(
            viewModel.currency,
            AddressBookMode.REFUND
        ).show(childFragmentManager, AddressBookSelectSendDialog::class::simpleName.get())
    }

    fun openSelectSenderAddress() {
        addFragment(
            SenderAddressSheet.create {
                // Unset values fall back to an empty address list and an empty selection.
                setAddresses(viewModel.transaction.value?.senderAddresses ?: emptyList())
                setSelectedAddress(viewModel.address.value ?: "")
                setOnClickItem {
                    viewModel.setAddress(it)
                    // After a pick, only the sender address sheet is popped, which returns to the
                    // step below it.
                    childFragmentManager.popBackStack()
                }
            },
            "RefundSelectAddress"
        )
    }

    fun openSuccessFragment() {
        addFragment(RefundTransactionResultFragment(), "RefundTransactionResult")
    }

    override fun popBackStack() {
        when {
            // With zero or one child entries there is no earlier step, so the dialog closes. For
            // example, a stack holding only the form step has a count of 1 and is dismissed.
            childFragmentManager.backStackEntryCount <= 1 -> dismissAllowingStateLoss()
            // From the result screen, back goes to wallet history instead of returning to the
            // completed form.
            shouldBackToWalletHistory() -> backToWalletHistory()
            else -> childFragmentManager.popBackStack()
        }
    }

    fun shouldBackToWalletHistory(): Boolean {
        // The stack must have at least one entry. popBackStack ensures this by checking for one or
        // fewer entries before it calls this method.
        val lastIndex = childFragmentManager.backStackEntryCount - 1
        return childFragmentManager.getBackStackEntryAt(lastIndex).name == "RefundTransactionResult"
    }

    fun backToWalletHistory() {
        screenEventViewModel.navigateToWalletHistory()
    }

    /**
     * A null error is shown as empty text, and nothing is shown while the dialog is not created.
     */
    fun showSnackbar(error: String?) {
        dialog?.let {
            SnackbarHelper.make(it, error ?: "", false)?.show()
        }
    }
}
