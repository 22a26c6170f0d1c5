package com.valvirio.android

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.valvirio.android.trading.ui.travelrules.refund.ParentRefundTransactionDialog
import com.valvirio.android.trading.ui.travelrules.refund.RefundTransactionViewModel
import com.valvirio.android.trading.ui.travelrules.refund.RefundTransactionViewModel.RefundOption
import com.valvirio.trading.R

// The screens of the refund sheet (ParentRefundTransactionDialog): the form, the refusal when the
// transfer can't be refunded, and the refund requested. They share the sheet's view model.

/** A screen of the refund sheet: the sheet, and the view model it holds. */
abstract class RefundChildFragment : Fragment() {
    protected val sheet: ParentRefundTransactionDialog get() = requireParentFragment() as ParentRefundTransactionDialog
    protected val viewModel: RefundTransactionViewModel get() = ViewModelProvider(requireParentFragment())[RefundTransactionViewModel::class.java]

    protected fun <B : androidx.databinding.ViewDataBinding> inflate(inflater: LayoutInflater, layout: Int, container: ViewGroup?): B =
        DataBindingUtil.inflate(inflater, layout, container, false)
}

/**
 * Where to send the transfer back: an address of the user's address book, or the address it came
 * from; with the fees and what comes back.
 */
class RefundFormFragment : RefundChildFragment() {
    private lateinit var binding: DialogRefundableBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflate(inflater, R.layout.dialog_refundable, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val owner = viewLifecycleOwner
        with(viewModel) {
            formattedAmount.observe(owner) { binding.tvAmount.text = it }
            displayAddress.observe(owner) { binding.tvAddress.text = Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY) }
            showTagWarning.observe(owner) { binding.tvTagWarning.isVisible = it }
            hasDestinationTag.observe(owner) { binding.edtDestinationTag.isVisible = it }
            destinationTag.observe(owner) { if (binding.edtDestinationTag.text.toString() != it.orEmpty()) binding.edtDestinationTag.setText(it) }
            formattedNetworkFee.observe(owner) { binding.tvNetworkFee.text = getString(R.string.travel_rule_refund_network_fee, it) }
            formattedPlatformFee.observe(owner) { binding.tvPlatformFee.text = getString(R.string.travel_rule_refund_platform_fee, it) }
            showPlatformFeeNote.observe(owner) { binding.tvPlatformFeeNote.isVisible = it }
            formattedTotalRefundAmount.observe(owner) { binding.tvTotalRefundAmount.text = getString(R.string.travel_rule_refund_total, it) }
            refundResult.observeEvent(owner) { if (it) sheet.openSuccessFragment() }
            refundError.observeEvent(owner) { sheet.showSnackbar(it.second) }
        }
        // The screen comes back (after the sender's address is picked) checked as the view model
        // has it, so restoring the buttons' states changes nothing and the form keeps its address.
        binding.rgRefundOption.check(if (viewModel.refundOption.value == RefundOption.SENDER_ADDRESS) R.id.rbSenderAddress else R.id.rbPersonalAddress)
        binding.rgRefundOption.setOnCheckedChangeListener { _, checked ->
            // Only a new choice clears the form.
            val option = if (checked == R.id.rbSenderAddress) RefundOption.SENDER_ADDRESS else RefundOption.PERSONAL_ADDRESS
            if (option != viewModel.refundOption.value) {
                viewModel.resetForm()
                viewModel.setRefundOption(option)
            }
        }
        binding.tvAddress.onClick {
            if (viewModel.refundOption.value == RefundOption.SENDER_ADDRESS) sheet.openSelectSenderAddress() else sheet.openAddressBookSelector()
        }
        binding.edtDestinationTag.doAfterTextChanged { viewModel.setDestinationTag(it?.toString().orEmpty()) }
        binding.btnSubmit.onClick { viewModel.submitRefund() }
    }
}

/** The transfer can't be refunded: why, as the exchange says. */
class RefundInsufficientFragment : RefundChildFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = inflate<DialogNonRefundableBinding>(inflater, R.layout.dialog_non_refundable, container)
        viewModel.canNotRefundMessage.observe(viewLifecycleOwner) { binding.tvMessage.text = it }
        binding.btnClose.onClick { sheet.dismissAllowingStateLoss() }
        return binding.root
    }
}

/** The refund was requested: what comes back; done leads to the wallet history. */
class RefundTransactionResultFragment : RefundChildFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = inflate<FragmentRefundTransactionResultBinding>(inflater, R.layout.fragment_refund_transaction_result, container)
        viewModel.formattedTotalRefundAmount.observe(viewLifecycleOwner) { binding.tvRefundAmount.text = it }
        binding.btnDone.onClick { sheet.backToWalletHistory() }
        return binding.root
    }
}
