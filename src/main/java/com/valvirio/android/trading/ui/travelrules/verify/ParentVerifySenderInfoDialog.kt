/*
 * Runs a bottom sheet that collects travel-rule sender details in a stack of child fragments: a
 * form first, then address-origin and sender-address pickers and a success screen pushed on top.
 * The arguments carry the transaction information and the sender addresses, and onAttach passes
 * them to a shared view model. The pickers write their choices into that view model and then pop
 * themselves. Back presses close the sheet, go to wallet history or pop one child, depending on
 * what the child stack holds.
 */
package com.valvirio.android.trading.ui.travelrules.verify

import android.content.Context
import android.view.View
import androidx.core.os.bundleOf
import com.valvirio.R
import com.valvirio.android.AddressItem
import com.valvirio.android.AddressOriginFragment
import com.valvirio.android.AnalyticsInit
import com.valvirio.android.BaseBottomSheetDialog
import com.valvirio.android.DialogFragmentFactory
import com.valvirio.android.DialogViewHolder
import com.valvirio.android.DecimalUtils
import com.valvirio.android.AppNavigator
import com.valvirio.android.SenderAddressSheet
import com.valvirio.android.SuccessFragment
import com.valvirio.android.VerifySenderFormFragment
import com.valvirio.android.VerifySenderInfoViewModel
import com.valvirio.android.core.model.TransactionAdditionalInformation
import com.valvirio.android.onClick
import com.valvirio.android.trading.ui.addressbook.add.AddressBookAddFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.koin.androidx.viewmodel.ext.android.viewModel

class ParentVerifySenderInfoDialog : BaseBottomSheetDialog() {

    override val enableFullScreen = false

    private val mViewModel by viewModel<VerifySenderInfoViewModel>()

    /**
     * Builds a new dialog instead of configuring this one; the bundle keys must match the ones
     * read in onAttach.
     */
    override fun getInstance(
        additionalInformation: TransactionAdditionalInformation,
        senderAddresses: List<String>
    ): DialogFragmentFactory = ParentVerifySenderInfoDialog().apply {
        arguments = bundleOf(
            "TRANSACTION_ADDITIONAL_INFORMATION" to additionalInformation,
            "SENDER_ADDRESSES" to senderAddresses
        )
    }

    override fun BottomSheetBehavior<View>.initBehavior() {
        isDraggable = true
        addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // Treating half-expanded like hidden means a partial drag closes the sheet
                    // instead of leaving it at mid-height.
                    BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        dismissAllowingStateLoss()
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        behaviorHandler.onExpanded()
                        // The form is the first screen, shown once the sheet is fully open
                        if (childFragmentManager.backStackEntryCount == 0) {
                            addFragment(
                                VerifySenderFormFragment().apply {
                                    // The form shares this dialog's bundle, so it sees the same
                                    // transaction information and addresses.
                                    arguments = this@ParentVerifySenderInfoDialog.arguments
                                },
                                VerifySenderFormFragment::class.simpleName
                            )
                        }
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        })
        // Requesting the expanded state here fires the callback above, and that callback is what
        // adds the form.
        state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun DialogViewHolder.initViews() {
        title.text = getText(R.string.travel_rule_sender_info)
        btnBack.onClick { popBackStack() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AnalyticsInit.init()
        // If the information is missing, a toast is shown and popBackStack runs; with no children
        // yet the count is 0, which is at most 1, so the sheet is dismissed and initialize is
        // skipped.
        val transactionAdditionalInformation = arguments?.getParcelable<TransactionAdditionalInformation>("TRANSACTION_ADDITIONAL_INFORMATION") ?: run {
            DecimalUtils.showToast(context, "Sender Address is missing")
            popBackStack()
            return@onAttach
        }
        // A missing or differently typed entry gives an empty list, and elements that are not
        // strings are dropped.
        val senderAddresses = (arguments?.getSerializable("SENDER_ADDRESSES") as? List<*>)
            ?.filterIsInstance<String>().orEmpty()
        mViewModel.initialize(transactionAdditionalInformation, senderAddresses)
    }

    /**
     * System back follows the same rules as the toolbar back button.
     */
    override var onCustomBackPresses: (() -> Unit)? = { popBackStack() }

    fun openAddAddress(currency: String, address: String, addressOrigin: AddressItem?) {
        AppNavigator.navigate(
            this,
            R.id.addressBookAddFragment,
            AddressBookAddFragment.newInstance(currency, address, addressOrigin)
        )
    }

    fun openSelectAddressOrigin() {
        val fragment = AddressOriginFragment.newInstance(true)
        fragment.currentItemSelected = mViewModel.addressOrigin.value
        // The selection is stored before the picker is popped, so the form underneath reads the
        // new origin.
        fragment.onClickItem = {
            mViewModel.selectAddressOrigin(it)
            childFragmentManager.popBackStack()
        }
        addFragment(fragment, AddressOriginFragment::class.simpleName)
    }

    fun openSelectSenderAddress() {
        val fragment = SenderAddressSheet.build {
            // A null address list is shown as an empty list.
            setAddresses(mViewModel.senderAddresses.value.orEmpty())
            onClickItem = {
                mViewModel.selectSenderAddress(it)
                this@ParentVerifySenderInfoDialog.childFragmentManager.popBackStack()
            }
        }
        addFragment(fragment, SenderAddressSheet::class.simpleName)
    }

    fun openSuccessFragment() {
        addFragment(SuccessFragment(), SuccessFragment::class.simpleName)
    }

    /**
     * For example, with the form and the success screen stacked, the count is 2 and the top entry
     * is named SuccessFragment, so back goes to wallet history instead of the form. With only the
     * form, the count is 1 and the sheet closes.
     */
    override fun popBackStack() = when {
        childFragmentManager.backStackEntryCount <= 1 -> {
            dismissAllowingStateLoss()
        }
        shouldBackToWalletHistory() -> {
            backToWalletHistory()
        }
        else -> {
            childFragmentManager.popBackStack()
        }
    }

    fun backToWalletHistory() {
        screenEventViewModel.navigateToWalletHistory()
    }

    private fun shouldBackToWalletHistory(): Boolean {
        // The top entry is at count minus one; this runs only when the count is at least 2, so the
        // index is in range.
        val name = childFragmentManager.getBackStackEntryAt(childFragmentManager.backStackEntryCount - 1).name
        val lastOpenedFragment = name
        return lastOpenedFragment == SuccessFragment::class.simpleName
    }
}
