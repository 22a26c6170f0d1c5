package com.valvirio.android

import com.valvirio.R
import org.koin.androidx.navigation.koinNavGraphViewModel

// The receive screen's child, by the number of the coin's addresses: none, one or several. Each
// shows them in item_receive_address and shares the receive_graph's ReceiveAddressViewModel.

abstract class ReceiveChildFragment : BaseFragment<ItemReceiveAddressBindingImpl, ReceiveAddressViewModel>() {
    override val layoutResourceId: Int get() = com.valvirio.trading.R.layout.item_receive_address
    override val mViewModel: ReceiveAddressViewModel by koinNavGraphViewModel(R.id.receive_graph)
    protected val coin: String get() = requireParentFragment().arguments?.getString("coin").orEmpty()

    override fun ItemReceiveAddressBindingImpl.initViews() {}

    override fun ReceiveAddressViewModel.setupViewModel() {
        addresses.observe(viewLifecycleOwner) { show(it) }
    }

    abstract fun show(list: List<AddressResult>)

    protected fun AddressResult.text(): String =
        listOfNotNull(label?.takeIf { it.isNotBlank() }, address ?: cryptoAddress, tag?.let { "Tag: $it" }).joinToString("\n")
}

/** No address yet: the button asks the exchange for one. */
class EmptyReceiveFragment : ReceiveChildFragment() {
    override fun show(list: List<AddressResult>) {
        binding.tvAddress.setText(R.string.receive_no_address)
        binding.btCreate.visibility = android.view.View.VISIBLE
        binding.btCreate.setOnClickListener { mViewModel.createAddress(coin) }
    }
}

/** One address: shown with its label and tag. */
class SingleReceiveFragment : ReceiveChildFragment() {
    override fun show(list: List<AddressResult>) {
        binding.tvAddress.text = list.firstOrNull()?.text().orEmpty()
    }
}

/** Several addresses (one per network): listed one under the other. */
class MultipleReceiveFragment : ReceiveChildFragment() {
    override fun show(list: List<AddressResult>) {
        binding.tvAddress.text = list.joinToString("\n\n") { listOfNotNull(it.network, it.text()).joinToString("\n") }
    }
}
