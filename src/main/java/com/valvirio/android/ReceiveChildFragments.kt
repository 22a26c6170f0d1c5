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

    /** Opens the details screen of [address]. */
    protected fun openDetails(address: AddressResult) {
        val details = address.toDetails(coin, mViewModel.protocolsInfo.value?.protocols.orEmpty())
        navigateTo(R.id.receiveAddressDetailsFragment,
            com.valvirio.android.trading.ui.receive.address_details.ReceiveAddressDetailsFragment.getBundle(details))
    }

    protected fun AddressResult.text(): String =
        listOfNotNull(label?.takeIf { it.isNotBlank() }, address ?: cryptoAddress?.address, tag?.let { "Tag: $it" }).joinToString("\n")
}

/** No address yet: the button asks the exchange for one. */
class EmptyReceiveFragment : ReceiveChildFragment() {
    override fun show(list: List<AddressResult>) {
        binding.tvAddress.setText(R.string.receive_no_address)
        binding.btCreate.visibility = android.view.View.VISIBLE
        binding.btCreate.setOnClickListener { mViewModel.createAddress(coin) }
    }
}

/** One address: shown with its label and tag; a tap opens its details. */
class SingleReceiveFragment : ReceiveChildFragment() {
    override fun show(list: List<AddressResult>) {
        binding.tvAddress.text = list.firstOrNull()?.text().orEmpty()
        list.firstOrNull()?.let { address -> binding.tvAddress.setOnClickListener { openDetails(address) } }
    }
}

/** Several addresses (one per network): listed one under the other; a tap on one opens its details. */
class MultipleReceiveFragment : ReceiveChildFragment() {
    override fun show(list: List<AddressResult>) {
        binding.llAddresses.removeAllViews()
        list.forEach { address ->
            binding.llAddresses.addView(android.widget.TextView(requireContext()).apply {
                text = listOfNotNull(address.network, address.text()).joinToString("\n")
                setPadding(0, 16, 0, 16)
                setOnClickListener { openDetails(address) }
            })
        }
    }
}
