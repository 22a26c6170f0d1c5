package com.valvirio.android

import android.content.Context
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.annotations.SerializedName
import com.valvirio.android.data.remote.service.AddressBookService
import com.valvirio.android.data.remote.service.AddressBookServiceV4
import com.valvirio.android.trading.ui.addressbook.model.AddressBookMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

// The address book's data (address_book, crypto_currency_networks) and its view model, which the
// list (AddressBookFragment) and the add/edit form (AddressBookAddFragment) share.

/** The address book's entries, as the exchange sends them. */
typealias AddressBookContact = AddressBookModel

/** A coin on one of its networks: the coin list, and the networks an address may be on. */
@Parcelize
data class CryptoCurrencyNetwork(
    @SerializedName("crypto_currency_id") val cryptoId: Int = 0,
    val currency: String = "",
    @SerializedName("currency_name") val currencyName: String? = null,
    /** The network's id, code (e.g. RIPPLE) and the name shown to the user. */
    val id: String = "",
    val name: String = "",
    val label: String = "",
    @SerializedName("memo_required") val memoRequired: Boolean = false,
) : Parcelable

/** A network chip of the add form. */
typealias CoinInfo = CryptoCurrencyNetwork

data class CreateAddressBookRequest(
    val currency: String,
    @SerializedName("network_id") val networkId: String?,
    val address: String,
    val label: String?,
    @SerializedName("destination_tag") val destinationTag: String?,
    @SerializedName("address_origin") val addressOrigin: AddressItem?,
    @SerializedName("two_fa_code") val twoFACode: String,
)

data class EditAddressBookRequest(
    val label: String?,
    @SerializedName("destination_tag") val destinationTag: String?,
    @SerializedName("address_origin") val addressOrigin: AddressItem?,
    @SerializedName("two_fa_code") val twoFACode: String,
)

data class ResendEmailRequest(val email: String? = null)

/** Reply of `address_book/verify/{id}`: whether a send to the address must first pass the satoshi test. */
data class AddressBookVerifyResponse(@SerializedName("need_satoshi_test") val needSatoshiTest: Boolean = false)

/** Reply of `wallets/check_belongs_to_chk`: whether the address is a wallet of this exchange. */
data class ValvirioOriginResponse(@SerializedName("is_belong") val isBelong: Boolean = false)

/** What the filter may choose from (`address_book/meta_filter_data`). */
data class AddressBookFilterData(
    val currencies: List<CryptoCurrency> = emptyList(),
    val networks: List<CryptoCurrencyNetwork> = emptyList(),
    val statuses: List<String> = emptyList(),
    @SerializedName("address_origins") val addressOrigins: List<AddressItem> = emptyList(),
)

/** One page of the address book, as the list pages through it. */
data class AddressBookPage(
    val items: List<AddressBookModel> = emptyList(),
    val page: Int = 1,
    val perPage: Int = PER_PAGE,
    /** The entries known so far, one more while a full page says more may follow. */
    val total: Int = 0,
) {
    fun isFirst(): Boolean = page == 1

    companion object {
        const val PER_PAGE = 10
    }
}

/**
 * What the address book lists: one coin or all, the screen's mode, whether only the addresses a
 * send may use, and what the filter chose (network, origin, travel-rule state).
 */
@Parcelize
data class FilterState(
    val crypto: CryptoCurrency? = null,
    val mode: AddressBookMode = AddressBookMode.ADDRESS_BOOK,
    var enableApplicableFilter: Boolean = false,
    val network: CryptoCurrencyNetwork? = null,
    val addressOrigin: AddressItem? = null,
    val status: String? = null,
) : Parcelable

/** The filter the address book's filter sheet edits. */
typealias AddressBookFilter = FilterState

/** The user added an address. */
class AddAddressEvent

/** The user chose or saved an address (analytics). */
data class AddressSelectedEvent(
    val currencyName: String,
    val address: String,
    val network: AddressBookModel.Network?,
    val isOwnWallet: Boolean,
    val label: String?,
    val networkDescription: String?,
    val isTagMemo: Boolean,
    val tagMemo: String?,
    val addressId: Int,
)

/** The rules of a recipient's name. */
object Validation {
    sealed class NameResult {
        object Empty : NameResult()
        object Valid : NameResult()
        /** Letters, spaces and . ' - only. */
        class Invalid(private val resId: Int) : NameResult() {
            fun message(context: Context): String = context.getString(resId)
        }
    }

    private val NAME = Regex("[\\p{L} .'-]+")

    fun name(value: CharSequence?): NameResult = when {
        value.isNullOrBlank() -> NameResult.Empty
        !NAME.matches(value.trim()) -> NameResult.Invalid(com.valvirio.R.string.address_book_invalid_recipient_name)
        else -> NameResult.Valid
    }
}

class AddressBookRepository(
    context: Context,
    private val service: AddressBookService,
    private val serviceV4: AddressBookServiceV4,
) : BaseRepository(context) {
    suspend fun getAddressBook(page: Int, filter: FilterState, searchText: String = "") = executeAPI {
        serviceV4.getListPersonalAddress(
            page, searchText, filter.crypto?.symbol.orEmpty(), filter.addressOrigin?.id.orEmpty(), filter.status.orEmpty(),
            filter.network?.id.orEmpty(), filter.enableApplicableFilter.takeIf { it }, (filter.mode == AddressBookMode.REFUND).takeIf { it },
        )
    }
    suspend fun filterData() = executeAPI { serviceV4.getAddressBookFilterData() }
    suspend fun getAddress(id: Int) = executeAPI { serviceV4.getAddressBookDetail(id.toString()) }
    suspend fun deleteAddress(id: Int) = executeAPI { service.deleteAddressContact(id.toString()) }
    suspend fun verifyAddress(id: Int) = executeAPI { serviceV4.verifyAddressBook(id.toString()) }
    suspend fun networks() = executeAPI { serviceV4.cryptoCurrencyNetworks() }
    suspend fun suggestNetworks(cryptoId: Int?, address: String) = executeAPI { serviceV4.getSuggestCryptoCurrencyNetworks(cryptoId, address) }
    suspend fun checkIsValvirioOrigin(address: String) = executeAPI { serviceV4.checkIsValvirioOrigin(address) }
    suspend fun create(request: CreateAddressBookRequest) = executeAPI { serviceV4.createAddressBookContact(request) }
    suspend fun edit(id: Int, request: EditAddressBookRequest) = executeAPI { serviceV4.editAddressBook(id.toString(), request) }
}

/**
 * The address book: pages of the addresses that [filter] selects (list), and the form of a new or
 * edited address — its coin and the networks the typed address may be on, the recipient, the
 * address's origin and memo — which [submit] saves.
 */
class AddressBookViewModel(private val repository: AddressBookRepository) : BaseApiViewModel() {
    private val filter = MutableLiveData(FilterState())
    private val travelRuleEnabled = MutableLiveData<Boolean?>()
    private val addressCount = MutableLiveData(0)
    private val paging = SingleEventLiveData<AddressBookPage>()
    private val refreshing = SingleEventLiveData<Boolean>()
    private val errors = SingleEventLiveData<ErrorResponse>()
    private val addressCheck = SingleEventLiveData<Boolean>()
    private val sendErrors = SingleEventLiveData<String?>()
    private var nextPage = 1
    private var loadToken = 0

    fun filter(): MutableLiveData<FilterState> = filter
    fun travelRuleEnabled(): MutableLiveData<Boolean?> = travelRuleEnabled
    fun addressCount(): LiveData<Int> = addressCount
    fun pagingEvent(): SingleEventLiveData<AddressBookPage> = paging
    fun refreshEvent(): SingleEventLiveData<Boolean> = refreshing
    fun errorEvent(): SingleEventLiveData<ErrorResponse> = errors
    fun addressCheckResult(): SingleEventLiveData<Boolean> = addressCheck
    fun sendErrorEvent(): SingleEventLiveData<String?> = sendErrors

    fun isSendMode(): Boolean = filter.value?.mode == AddressBookMode.SEND
    fun isSelectMode(): Boolean = filter.value?.mode == AddressBookMode.REFUND
    fun hasHeader(): Boolean = false

    fun refresh() {
        nextPage = 1
        refreshing.value = true
        load()
    }

    fun loadMore() {
        load()
    }

    private fun load() {
        val state = filter.value ?: FilterState()
        val page = nextPage
        val token = ++loadToken
        executeAPI { repository.getAddressBook(page, state) }
            .onSuccess { _, data -> if (token == loadToken) showPage(page, data.orEmpty()) }
            .onError { errors.value = it }
            .execute()
    }

    private fun showPage(page: Int, items: List<AddressBookModel>) {
        nextPage = page + 1
        val known = (page - 1) * AddressBookPage.PER_PAGE + items.size
        if (page == 1) addressCount.value = items.size
        paging.value = AddressBookPage(items, page, AddressBookPage.PER_PAGE, if (items.size == AddressBookPage.PER_PAGE) known + 1 else known)
    }

    /** Asks whether a send to the address [id] must pass the satoshi test first. */
    fun verifyAddress(id: Int) {
        executeAPI { repository.verifyAddress(id) }
            .onSuccess { _, result -> addressCheck.value = result?.needSatoshiTest == true }
            .onError { sendErrors.value = it.message }
            .hasShowLoading()
            .execute()
    }

    // The add/edit form.

    /** The address being edited, or null for a new one. */
    val editAddress = MutableLiveData<AddressBookModel?>()
    val isKeyboardVisible = MutableLiveData(false)
    val selectedCurrency = MutableLiveData<CryptoCurrency?>()
    val isCustomCurrency = MutableLiveData<Boolean?>(false)
    val supportedNetworks = MutableLiveData<List<CoinInfo>?>()
    val pendingNetworkId = MutableLiveData<String?>()
    val selectedNetwork = MutableLiveData<CoinInfo?>()
    val networkType = MutableLiveData<Int?>()
    val recipientName = MutableLiveData<String?>()
    val memo = MutableLiveData<String?>()
    val memoRequired = MutableLiveData<Boolean?>(false)
    val addressOrigin = MutableLiveData<AddressItem?>()
    val isSygnaOrigin = MutableLiveData<Boolean>()
    /** Locked while a save runs. */
    val isFormLocked = MutableLiveData<Boolean?>(false)
    private val currencyLoaded = MutableLiveData<Boolean?>(false)
    val isCurrencyLoaded: LiveData<Boolean?> = currencyLoaded
    /** Whether the coin list came from the exchange now, and the list. */
    val currencyListResult = MutableLiveData<Pair<Boolean, List<CryptoCurrency>?>>()
    /** A saved new address. */
    val addressBookData = MutableLiveData<AddressBookModel?>()
    val addressSaveResult = SingleEventLiveData<Pair<AddressBookModel?, Boolean?>>()
    val editSuccess = SingleEventLiveData<String?>()
    val apiError = SingleEventLiveData<Pair<Int, String?>>()
    val requestError = SingleEventLiveData<Pair<Int, String?>>()
    val originErrorResult = SingleEventLiveData<Pair<Int, String?>>()
    /** An address the exchange refuses for the coin: code, message, and whether the error is not about the address. */
    val currencyErrorEvent = SingleEventLiveData<Triple<Int, String?, Boolean?>>()
    /** The address typed in the form. */
    var address: String = ""
        set(value) {
            if (field == value) return
            field = value
            onAddressChanged()
        }
    private var networks: List<CryptoCurrencyNetwork> = emptyList()
    private var suggestJob: Job? = null

    init {
        // The coins are there before the form is used; the form takes the coin it was opened with once they are.
        loadCurrency(false)
        selectedCurrency.observeForever { onCurrencyChanged(it) }
        selectedNetwork.observeForever { network ->
            memoRequired.value = network?.memoRequired == true || editAddress.value?.hasMemo == true
        }
    }

    fun markCurrencyLoaded(loaded: Boolean) {
        currencyLoaded.value = loaded
    }

    /** Loads the coins and their networks; [fromRemote]: the user asked for the coin list. */
    fun loadCurrency(fromRemote: Boolean) {
        executeAPI { repository.networks() }
            .onSuccess { _, list ->
                networks = list.orEmpty()
                val coins = networks.distinctBy { it.currency }.map { CryptoCurrency(symbol = it.currency, name = it.currencyName) }
                currencyListResult.value = fromRemote to coins
                if (isCurrencyLoaded.value != true) markCurrencyLoaded(true)
            }
            .onError { currencyErrorEvent.value = Triple(it.code, it.message, true) }
            .hasShowLoading()
            .execute()
    }

    /** The form opened from the receive screen waits for the coins ([isCurrencyLoaded]) to take the passed coin. */
    fun setUpTransaction() {
        if (isCurrencyLoaded.value != true) loadCurrency(false)
    }

    fun selectNetwork(id: String) {
        val list = supportedNetworks.value.orEmpty()
        selectedNetwork.value = list.firstOrNull { it.id == id } ?: list.firstOrNull()
    }

    fun handleSelectedResult(item: Any?) {
        (item as? AddressItem)?.let { addressOrigin.value = it }
    }

    fun validateName(name: CharSequence?): Validation.NameResult = Validation.name(name)

    private fun onCurrencyChanged(currency: CryptoCurrency?) {
        supportedNetworks.value = emptyList()
        if (currency != null) suggest()
    }

    private fun onAddressChanged() {
        suggestJob?.cancel()
        if (address.isBlank()) return
        suggestJob = viewModelScope.launch {
            delay(500)
            suggest()
            checkOrigin()
        }
    }

    /** The networks of the chosen coin that the typed address may be on; an address the exchange refuses shows its message. */
    private fun suggest() {
        val currency = selectedCurrency.value?.symbol ?: return
        if (address.isBlank()) return
        val cryptoId = networks.firstOrNull { it.currency == currency }?.cryptoId
        executeAPI { repository.suggestNetworks(cryptoId, address) }
            .onSuccess { _, list -> supportedNetworks.value = list.orEmpty().filter { it.currency == currency } }
            .onError {
                supportedNetworks.value = emptyList()
                currencyErrorEvent.value = Triple(it.code, it.message, it.code >= 500)
            }
            .execute()
    }

    private fun checkOrigin() {
        if (editAddress.value != null) return
        executeAPI { repository.checkIsValvirioOrigin(address) }
            .onSuccess { _, result -> isSygnaOrigin.value = result?.isBelong == true }
            .onError { originErrorResult.value = it.code to it.message }
            .execute()
    }

    /** Saves the form, with the 2FA code [twoFACode] (empty without 2FA). */
    fun submit(twoFACode: String) {
        isFormLocked.value = true
        val editing = editAddress.value
        if (editing != null) {
            executeAPI { repository.edit(editing.id, EditAddressBookRequest(recipientName.value, memo.value, addressOrigin.value, twoFACode)) }
                .onSuccess { _, message -> editSuccess.value = message?.message }
                .onError { requestError.value = it.code to it.message }
                .onFinish { isFormLocked.value = false }
                    .hasShowLoading()
                .execute()
            return
        }
        val request = CreateAddressBookRequest(
            selectedCurrency.value?.symbol.orEmpty(), selectedNetwork.value?.id, address.trim(),
            recipientName.value, memo.value?.takeIf { it.isNotEmpty() }, addressOrigin.value, twoFACode,
        )
        executeAPI { repository.create(request) }
            .onSuccess { _, contact -> addressBookData.value = contact }
            .onError { apiError.value = it.code to it.message }
            .onFinish { isFormLocked.value = false }
            .hasShowLoading()
            .execute()
    }
}

/** What the filter may choose from (`address_book/meta_filter_data`) and what it has chosen. */
class ParentAddressBookFilterViewModel(private val repository: AddressBookRepository) : BaseApiViewModel() {
    private val filterData = MutableLiveData<AddressBookFilterData?>()
    val filterState: LiveData<AddressBookFilterData?> = filterData
    val currencyState = MutableLiveData<CryptoCurrency?>()
    val addressOriginState = MutableLiveData<AddressItem?>()
    val networkState = MutableLiveData<CryptoCurrencyNetwork?>()
    val statusState = MutableLiveData<String?>()
    private var base = FilterState()

    fun load() {
        executeAPI { repository.filterData() }
            .onSuccess { _, data -> filterData.value = data }
            .hasShowLoading()
            .execute()
    }

    /** Starts from [filter], the list's current one. */
    fun setFilter(filter: FilterState?) {
        base = filter ?: FilterState()
        currencyState.value = base.crypto
        addressOriginState.value = base.addressOrigin
        networkState.value = base.network
        statusState.value = base.status
    }

    fun clear() {
        currencyState.value = null
        addressOriginState.value = null
        networkState.value = null
        statusState.value = null
    }

    fun currentFilter(): FilterState = base.copy(
        crypto = currencyState.value,
        addressOrigin = addressOriginState.value,
        network = networkState.value,
        status = statusState.value,
    )
}
