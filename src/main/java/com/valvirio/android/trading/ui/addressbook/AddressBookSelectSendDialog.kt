/*
 * A full-screen bottom sheet that hosts AddressBookFragment in its child container and routes the
 * picked entry by the mode read from its arguments. In REFUND mode a selection fills the parent
 * fragment's RefundTransactionViewModel. In every other mode the selection is returned as the
 * "ADDRESS_BOOK_DATA" navigation result. The add button opens the add screen with arguments built
 * for the mode, and in REFUND mode it also resets the refund form and closes the sheet. The
 * companion helpers build the argument bundle, and the hosted fragment receives that same bundle.
 */
package com.valvirio.android.trading.ui.addressbook

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.valvirio.android.AddressBookModel
import com.valvirio.android.AddressBookSelectSendDialogBinding
import com.valvirio.android.AnalyticsInit
import com.valvirio.android.BaseBindingBottomSheetDialog
import com.valvirio.android.ClipboardHelper
import com.valvirio.android.AppNavigator
import com.valvirio.android.ScreenUtils
import com.valvirio.android.onClick
import com.valvirio.android.trading.ui.addressbook.add.AddressBookAddFragment
import com.valvirio.android.trading.ui.addressbook.model.AddressBookMode
import com.valvirio.android.trading.ui.travelrules.refund.RefundTransactionViewModel
import com.valvirio.trading.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddressBookSelectSendDialog :
    BaseBindingBottomSheetDialog<AddressBookSelectSendDialogBinding>() {
    /**
     * Computed once, on first access. It falls back to ADDRESS_BOOK when there are no arguments or
     * the stored value is not an AddressBookMode.
     */
    private val mode: AddressBookMode by lazy {
        arguments?.getSerializable("ADDRESS_BOOK_MODE") as? AddressBookMode
            ?: AddressBookMode.ADDRESS_BOOK
    }

    // Resolved from the parent fragment's ViewModel store on every access.
    private val refundViewModel: RefundTransactionViewModel
        get() = requireParentFragment().viewModel<RefundTransactionViewModel>().value

    override val layoutResourceId: Int = R.layout.dialog_address_book_select_send

    override val enableFullScreen: Boolean = true

    override val needSetBackgroundTransparent: Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AnalyticsInit.init()
    }

    override fun onGetPeckHeightFullScreen(): Int {
        return context?.let { ScreenUtils.getPeckHeight(it) } ?: 0
    }

    override fun setupViewModel() {
        screenEventViewModel.onSetupViewModel()
    }

    override fun onViewBindingCreated() {
        // A non-empty "RESULT_CREATED" string is shown as a message on the dialog's decor view. A
        // missing or empty value shows nothing.
        val needShowCreatedMessage = arguments?.getString("RESULT_CREATED") ?: ""
        if (needShowCreatedMessage.isNotEmpty()) {
            ClipboardHelper.showMessage(
                context,
                this.dialog?.window?.decorView,
                needShowCreatedMessage
            )
        }

        showAddressBookFragment()

        binding.txtAdd.onClick {
            // REFUND passes the current transaction id, or an empty one if no additional
            // information is loaded yet. SEND uses the default add arguments. Any other mode
            // navigates with a null bundle.
            val bundle = when (mode) {
                AddressBookMode.REFUND -> {
                    val transactionId =
                        refundViewModel.additionalInformation.value?.transactionId ?: ""
                    AddressBookAddFragment.transactionArgs(transactionId)
                }

                AddressBookMode.SEND -> {
                    AddressBookAddFragment.fromDefaultArgs()
                }

                else -> null
            }

            AppNavigator.navigate(
                this,
                com.valvirio.R.id.addressBookAddFragment,
                bundle,
            )

            // Only REFUND resets the refund form and dismisses the sheet after navigating. Other
            // modes leave the dialog as it is.
            if (mode == AddressBookMode.REFUND) {
                refundViewModel.resetForm()
                dismissAllowingStateLoss()
            }
        }

        binding.imgBack.onClick {
            dismissAllowingStateLoss()
        }
    }

    private fun showAddressBookFragment() {
        val addressBookFragment = AddressBookFragment()
        // The hosted list gets this dialog's own bundle, so it sees the same coin currency, mode
        // and transaction id.
        addressBookFragment.arguments = arguments

        val manager = childFragmentManager
        // The tag check stops a second AddressBookFragment from being added when the child manager
        // already holds one, for example after the view is recreated from restored state.
        if (manager.findFragmentByTag("AddressBookFragment") != null) return

        childFragmentManager.beginTransaction().apply {
            replace(binding.fragmentContainer.id, addressBookFragment, "AddressBookFragment")
            addToBackStack("AddressBookFragment")
            commit()
        }
    }

    fun showError(error: String) {
        // Empty messages are ignored. Others go to onError with code 0.
        if (error.isEmpty()) return
        onError(0, error)
    }

    /**
     * Called when an entry is picked. After the result is delivered, the dialog is dismissed in
     * every mode.
     */
    fun onAddressBookSelected(addressBookModel: AddressBookModel) {
        when (mode) {
            AddressBookMode.REFUND -> {
                refundViewModel.fillFromAddressBook(addressBookModel)
            }

            else -> {
                setNavigationResult("ADDRESS_BOOK_DATA", addressBookModel)
            }
        }
        dismissAllowingStateLoss()
    }

    companion object {
        /**
         * Returns only the argument Bundle, not a dialog. Its keys match the ones read by mode and
         * onViewBindingCreated.
         */
        fun newInstance(
            coinCurrency: String?,
            addressBookMode: AddressBookMode = AddressBookMode.ADDRESS_BOOK,
            message: String = "",
            transactionId: String = ""
        ): Bundle {
            return bundleOf(
                "COIN_CURRENCY" to coinCurrency,
                "ADDRESS_BOOK_MODE" to addressBookMode,
                "RESULT_CREATED" to message,
                "TRANSACTION_ID" to transactionId
            )
        }

        /**
         * Returns a new dialog with the bundle from newInstance already set as its arguments.
         */
        fun createArguments(
            coinCurrency: String?,
            addressBookMode: AddressBookMode = AddressBookMode.ADDRESS_BOOK,
            message: String = "",
            transactionId: String = ""
        ) = AddressBookSelectSendDialog().apply {
            arguments = newInstance(coinCurrency, addressBookMode, message, transactionId)
        }
    }
}
