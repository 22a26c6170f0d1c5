package com.valvirio.android

import android.view.View
import androidx.lifecycle.MutableLiveData

// What the receive screen (ReceiveAddressFragment, receive_graph) reads: its view models, its
// child screens by number of addresses, and its analytics event.

/** A coin's receiving addresses: loads them ([addresses]) and asks the exchange for a new one ([result]). */
class ReceiveAddressViewModel(private val repository: CryptoRepository) : BaseApiViewModel() {
    val addresses = SingleEventLiveData<List<AddressResult>>()
    val protocolsInfo = SingleEventLiveData<ProtocolsInfo?>()
    val result = SingleEventLiveData<Resource<*>>()
    /** Emits when the addresses are to be (re)loaded; the first emission loads them as the screen opens. */
    val refresh = MutableLiveData(Unit)

    fun loadAddress(coin: String) {
        executeAPI { repository.getAddresses(coin) }
            .onSuccess { _, data ->
                protocolsInfo.value = data?.protocolsInfo
                addresses.value = data?.addresses.orEmpty()
            }
            .hasShowLoading()
            .execute()
    }

    fun createAddress(coin: String, input: CreateAddressInput = CreateAddressInput()) {
        result.value = Resource.Loading
        executeAPI { repository.createNewAddress(coin, input) }
            .onSuccess { _, address -> result.value = Resource.Success(address) }
            .onError { result.value = Resource.Error(it) }
            .withoutError()
            .execute()
    }

    private var editResult = SingleEventLiveData<Resource<*>>()

    /** The result of the label edit that an edit dialog makes; each dialog follows its own. */
    fun resultLiveData(): SingleEventLiveData<Resource<*>> = SingleEventLiveData<Resource<*>>().also { editResult = it }

    fun validateAddress(label: CharSequence?): AddressValidator.Result = AddressValidator.validateLabel(label)

    /** Gives [details] the label [label]; the result holds the renamed details. */
    fun saveAddress(details: ReceiveAddressDetails, label: String) {
        val result = editResult
        result.value = Resource.Loading
        executeAPI { repository.editAddressLabel(details.id, label) }
            .onSuccess { _, address -> result.value = Resource.Success(details.copy(name = address?.label ?: label)) }
            .onError { result.value = Resource.Error(it) }
            .withoutError()
            .execute()
    }

    /** Shows the renamed [details] on the details screen and in the list. */
    fun updateDetails(details: ReceiveAddressDetails) {
        repository.renamedAddress.value = details
        refresh.value = Unit
    }

    fun logEvent(coin: String, name: String) {
        EventBus.post(ReceiveCoinEvent(coin, name))
    }
}

/** Whether the user is still to see the travel-rule introduction ([status]): once, the first time. */
class TravelRuleViewModel : BaseApiViewModel() {
    val status = SingleEventLiveData<Boolean>()

    fun load() {
        val seen = AppPreferences.preferences.getBoolean(TRAVEL_RULE_INTRO_SEEN, false)
        if (!seen) AppPreferences.put(TRAVEL_RULE_INTRO_SEEN, true)
        status.value = !seen
    }

    companion object {
        const val TRAVEL_RULE_INTRO_SEEN = "travel_rule_intro_seen"
    }
}

/** The receive screen was opened for [coin], from [source]. */
data class ReceiveCoinEvent(val coin: String, val source: String?)

/** The back button of a screen. */
fun View.setOnBackClick(onBack: () -> Unit) = setOnClickListener { onBack() }
