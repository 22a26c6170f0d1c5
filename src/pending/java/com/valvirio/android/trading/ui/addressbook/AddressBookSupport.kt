package com.valvirio.android

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.annotations.SerializedName
import com.valvirio.android.data.remote.service.AddressBookService
import com.valvirio.android.trading.ui.addressbook.model.AddressBookMode

// The address book's data (address_book) and the view model of its list (AddressBookFragment).

/** One page of the address book. */
data class AddressBookPage(
    val items: List<AddressBookModel> = emptyList(),
    val page: Int = 1,
    @SerializedName("per_page") val perPage: Int = PER_PAGE,
    val total: Int = 0,
) {
    fun isFirst(): Boolean = page == 1

    companion object {
        const val PER_PAGE = 10
    }
}

/** Body of a new or edited address. */
data class AddressBookInput(
    val address: String,
    val currency: String,
    val network: String? = null,
    val label: String? = null,
    @SerializedName("destination_tag") val destinationTag: String? = null,
    @SerializedName("address_origin") val addressOrigin: String? = null,
)

/** Reply of `address_book/verify/{id}`. */
data class AddressVerifyResult(@SerializedName("need_satoshi_test") val needSatoshiTest: Boolean = false)

/** What the address book lists: one coin or all, the screen's mode, and whether only the addresses a send may use. */
data class FilterState(
    val crypto: CryptoCurrency? = null,
    val mode: AddressBookMode = AddressBookMode.ADDRESS_BOOK,
    var enableApplicableFilter: Boolean = false,
)

/** The user added an address. */
class AddAddressEvent

class AddressBookRepository(context: Context, private val service: AddressBookService) : BaseRepository(context) {
    suspend fun getAddressBook(page: Int, currency: String?, applicable: Boolean?) =
        executeAPI { service.getAddressBook(page, AddressBookPage.PER_PAGE, currency, applicable) }
    suspend fun getAddress(id: Int) = executeAPI { service.getAddress(id) }
    suspend fun createAddress(input: AddressBookInput) = executeAPI { service.createAddress(input) }
    suspend fun editAddress(id: Int, input: AddressBookInput) = executeAPI { service.editAddress(id, input) }
    suspend fun deleteAddress(id: Int) = executeAPI { service.deleteAddress(id) }
    suspend fun verifyAddress(id: Int) = executeAPI { service.verifyAddress(id) }
}

/**
 * The address book's list: pages of the addresses that [filter] selects ([pagingEvent]; a
 * [refresh] starts again from the first, told by [refreshEvent]), their count, and whether a
 * chosen private wallet must pass the satoshi test first ([addressCheckResult]).
 */
class AddressBookViewModel(private val repository: AddressBookRepository) : BaseViewModel2() {
    private val filter = MutableLiveData(FilterState())
    private val travelRuleEnabled = MutableLiveData<Boolean?>()
    private val addressCount = MutableLiveData(0)
    private val paging = LiveData2<AddressBookPage>()
    private val refreshing = LiveData2<Boolean>()
    private val errors = LiveData2<ErrorResponse>()
    private val addressCheck = LiveData2<Boolean>()
    private val sendErrors = LiveData2<String?>()
    private var nextPage = 1

    fun filter(): MutableLiveData<FilterState> = filter
    fun travelRuleEnabled(): MutableLiveData<Boolean?> = travelRuleEnabled
    fun addressCount(): LiveData<Int> = addressCount
    fun pagingEvent(): LiveData2<AddressBookPage> = paging
    fun refreshEvent(): LiveData2<Boolean> = refreshing
    fun errorEvent(): LiveData2<ErrorResponse> = errors
    fun addressCheckResult(): LiveData2<Boolean> = addressCheck
    fun sendErrorEvent(): LiveData2<String?> = sendErrors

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
        executeAPI { repository.getAddressBook(page, state.crypto?.symbol, state.enableApplicableFilter.takeIf { it }) }
            .onSuccess { _, data -> data?.let { showPage(it) } }
            .onError { errors.value = it }
            .withoutError()
            .execute()
    }

    private fun showPage(data: AddressBookPage) {
        nextPage = data.page + 1
        if (data.isFirst()) addressCount.value = data.total
        paging.value = data
    }

    /** Asks whether a send to the address [id] must pass the satoshi test first. */
    fun verifyAddress(id: Int) {
        executeAPI { repository.verifyAddress(id) }
            .onSuccess { _, result -> addressCheck.value = result?.needSatoshiTest == true }
            .onError { sendErrors.value = it.message }
            .withoutError()
            .hasShowLoading()
            .execute()
    }
}
