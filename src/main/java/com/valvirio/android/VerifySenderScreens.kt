package com.valvirio.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.valvirio.android.trading.ui.travelrules.verify.ParentVerifySenderInfoDialog
import com.valvirio.trading.R

// The screens of the sender-details sheet (ParentVerifySenderInfoDialog): the form, and the
// details submitted. They share the sheet's view model.

/** A screen of the sender-details sheet: the sheet, and the view model it holds. */
abstract class VerifySenderChildFragment : Fragment() {
    protected val sheet: ParentVerifySenderInfoDialog get() = requireParentFragment() as ParentVerifySenderInfoDialog
    protected val viewModel: VerifySenderInfoViewModel get() = ViewModelProvider(requireParentFragment())[VerifySenderInfoViewModel::class.java]
}

/** Who sent the transfer: the address it came from and where that address is; submit sends them. */
class VerifySenderFormFragment : VerifySenderChildFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentVerifySenderInfoBinding>(inflater, R.layout.fragment_verify_sender_info, container, false)
        val owner = viewLifecycleOwner
        viewModel.senderAddress.observe(owner) { binding.tvSenderAddress.text = it }
        viewModel.addressOrigin.observe(owner) { binding.tvAddressOrigin.text = it?.name }
        viewModel.formError.observeEvent(owner) {
            binding.tvError.text = it
            binding.tvError.isVisible = it.isNotEmpty()
        }
        viewModel.submitted.observeEvent(owner) { sheet.openSuccessFragment() }
        binding.tvSenderAddress.onClick { sheet.openSelectSenderAddress() }
        binding.tvAddressOrigin.onClick { sheet.openSelectAddressOrigin() }
        binding.btnSubmit.onClick { viewModel.submit(getString(R.string.travel_rule_text_address_origin_warning)) }
        return binding.root
    }
}

/** The details were submitted: the address may go into the address book; done leads to the wallet history. */
class SuccessFragment : VerifySenderChildFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentVerifySenderInfoSuccessBinding>(inflater, R.layout.fragment_verify_sender_info_success, container, false)
        binding.btnAddToAddressBook.onClick {
            sheet.openAddAddress(viewModel.information?.currency.orEmpty(), viewModel.senderAddress.value.orEmpty(), viewModel.addressOrigin.value)
        }
        binding.btnDone.onClick { sheet.backToWalletHistory() }
        return binding.root
    }
}
