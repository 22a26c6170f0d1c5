package com.valvirio.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valvirio.android.core.model.TransactionAdditionalInformation
import org.koin.androidx.viewmodel.ext.android.viewModel

// The travel rule's sender details of a received transfer (ParentVerifySenderInfoDialog): the
// address it came from, where that address is (an exchange or a wallet of the sender's own), and
// the places an address can be, which the address book's screens pick from too.

/**
 * The sender details of a received transfer: the addresses it came from ([senderAddresses]), the
 * one chosen ([senderAddress]), where it is ([addressOrigin]); [submitted] once the exchange took them.
 */
class VerifySenderInfoViewModel(private val repository: TravelRulesRepository) : BaseApiViewModel() {
    val senderAddresses = MutableLiveData<List<String>>()
    val senderAddress = MutableLiveData<String?>()
    val addressOrigin = MutableLiveData<AddressItem?>()
    val submitted = SingleEventLiveData<VASPStatusResponse?>()
    /** Why the details can't be sent yet (nothing chosen), or the exchange's refusal. */
    val formError = SingleEventLiveData<String>()
    var information: TransactionAdditionalInformation? = null
        private set

    fun initialize(information: TransactionAdditionalInformation, senderAddresses: List<String>) {
        this.information = information
        this.senderAddresses.value = senderAddresses
        if (senderAddresses.size == 1) senderAddress.value = senderAddresses.first()
    }

    fun selectSenderAddress(address: String) {
        senderAddress.value = address
    }

    fun selectAddressOrigin(origin: AddressItem) {
        addressOrigin.value = origin
    }

    /** Sends the details; [missing] is the message when the address or its place is not chosen. */
    fun submit(missing: String) {
        val transactionId = information?.transactionId ?: return
        val address = senderAddress.value
        val origin = addressOrigin.value
        if (address.isNullOrEmpty() || origin == null) {
            formError.value = missing
            return
        }
        val request = VASPSubmitRequest(transactionId, address, origin.id.takeUnless { origin.isPrivateWallet() }, origin.type)
        executeAPI { repository.updateVASP(request) }
            .onError { formError.value = it.message.orEmpty() }
            .onSuccess { _, status -> submitted.value = status }
            .hasShowLoading()
            .execute()
    }
}

/** The places an address can be (`wallets/vasps`): exchanges and the kinds of wallet of one's own. */
class AddressOriginViewModel(private val repository: TravelRulesRepository) : BaseApiViewModel() {
    private val origins = MutableLiveData<List<AddressItem>>()
    private val group = MutableLiveData<AddressOriginGroup>()

    fun origins(): LiveData<List<AddressItem>> = origins
    fun group(): LiveData<AddressOriginGroup> = group

    /** The places by kind (`wallets/vasps_by_wallet_type`). */
    fun loadGroup() {
        executeAPI { repository.getAddressOriginGroup() }
            .onSuccess { _, data -> group.value = data ?: AddressOriginGroup() }
            .execute()
    }

    fun load() {
        executeAPI { repository.getAddressOrigin() }
            .onSuccess { _, list -> origins.value = list.orEmpty() }
            .execute()
    }
}

/**
 * The places an address can be, one row each: the [list] given, or those the exchange lists; the
 * [currentItemSelected] shows as selected and a tap hands the place to [onClickItem].
 */
class AddressOriginFragment : Fragment() {
    private val viewModel: AddressOriginViewModel by viewModel()
    private var title: String? = null
    private var list: List<AddressItem>? = null
    private var showWarning = false
    @set:JvmName("assignCurrentItemSelected")
    var currentItemSelected: AddressItem? = null
    @set:JvmName("assignOnClickItem")
    var onClickItem: (AddressItem) -> Unit = {}

    fun setCurrentItemSelected(item: AddressItem?) {
        currentItemSelected = item
    }

    fun setOnClickItem(action: (AddressItem) -> Unit) {
        onClickItem = action
    }

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        AnalyticsInit.init()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentSelectAddressOriginBinding>(inflater, com.valvirio.trading.R.layout.fragment_select_address_origin, container, false)
        title?.let { binding.tvTitle.text = it }
        binding.tvWarning.isVisible = showWarning
        val show = { origins: List<AddressItem> ->
            binding.llOrigins.removeAllViews()
            origins.forEach { origin ->
                val row = DataBindingUtil.inflate<ItemSelectAddressOriginBinding>(inflater, com.valvirio.R.layout.item_select_address_origin, binding.llOrigins, true)
                row.tvName.text = origin.name
                row.tvName.isSelected = origin.id == currentItemSelected?.id
                row.tvName.onClick { onClickItem(origin) }
            }
        }
        list?.let(show) ?: run {
            viewModel.origins().observe(viewLifecycleOwner) { show(it) }
            viewModel.load()
        }
        return binding.root
    }

    companion object {
        /** The places the exchange lists; [showWarning]: with the note on what to choose. */
        fun newInstance(showWarning: Boolean) = AddressOriginFragment().apply { this.showWarning = showWarning }

        /** The places of [list], under [title]. */
        fun newInstance(title: String, list: List<AddressItem>) = AddressOriginFragment().apply {
            this.title = title
            this.list = list
        }
    }
}

/**
 * A sheet where the address book's add screen picks where an address is: the places of the kind
 * [places] takes; the one picked goes back to the opener under [resultKey], and the sheet closes.
 */
abstract class OriginPickerSheet : com.google.android.material.bottomsheet.BottomSheetDialogFragment() {
    private val viewModel: AddressOriginViewModel by viewModel()
    protected var selected: AddressItem? = null
    abstract val resultKey: String
    abstract fun places(group: AddressOriginGroup): List<AddressItem>

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        AnalyticsInit.init()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<FragmentOriginAddressParentBinding>(inflater, com.valvirio.trading.R.layout.fragment_origin_address_parent, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.group().observe(viewLifecycleOwner) { group ->
            val list = AddressOriginFragment.newInstance(getString(com.valvirio.trading.R.string.travel_rule_text_address_origin), places(group))
            list.currentItemSelected = selected
            list.onClickItem = { picked ->
                androidx.navigation.fragment.NavHostFragment.findNavController(this).currentBackStackEntry?.savedStateHandle?.set(resultKey, picked)
                dismissAllowingStateLoss()
            }
            childFragmentManager.beginTransaction().replace(view.id, list).commit()
        }
        viewModel.loadGroup()
    }
}

/** Where an address is: an exchange, or a wallet of the user's own; the pick goes back under "RESULT". */
class OriginAddressParentBottomFragment : OriginPickerSheet() {
    override val resultKey = "RESULT"
    override fun places(group: AddressOriginGroup) = group.exchanges.orEmpty() + group.personalWallets.orEmpty()

    companion object {
        fun newInstance(selected: AddressItem?) = OriginAddressParentBottomFragment().apply { this.selected = selected }
    }
}

/** Which wallet of the user's own an address is in; the pick goes back under "PersonalWalletOriginParentFragment_RESULT". */
class PersonalWalletOriginParentFragment : OriginPickerSheet() {
    override val resultKey = "PersonalWalletOriginParentFragment_RESULT"
    override fun places(group: AddressOriginGroup) = group.personalWallets.orEmpty()

    companion object {
        fun newInstance(selected: AddressItem?) = PersonalWalletOriginParentFragment().apply { this.selected = selected }
    }
}
