package com.valvirio.android

import android.content.Context
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.annotations.SerializedName
import com.valvirio.android.data.remote.service.SatoshiService
import kotlinx.parcelize.Parcelize

// The satoshi test (trading/ui/satoshi): the user proves an address is theirs by sending a small,
// exact amount of the coin from it to the exchange. Its models, its calls and the view model its
// screens share.

/** The address under test: its [address], coin [currency] and [label], and the coin's test amount ([travelRule]). */
@Parcelize
data class SatoshiData(
    val address: String? = null,
    var currency: String? = null,
    val label: String? = null,
    var travelRule: ProcessingStatus? = null,
    /** The test being retried, and how its destination tag is named (a new try of a timed-out test). */
    val requestId: String? = null,
    val destinationTagType: String? = null,
    val destinationTagLabel: String? = null,
) : Parcelable {
    /** The address, as the coin choice titles its screen and names it in the request. */
    val title: String? get() = address
    val subtitle: String? get() = label
    val currencyCode: String? get() = currency
    val processingStatus: ProcessingStatus? get() = travelRule
}

/** The amount of [currency] that a satoshi test asks for (`verification_transactions/setting`), and the coin's network. */
@Parcelize
data class ProcessingStatus(
    val amount: String? = null,
    val currency: String? = null,
    @SerializedName("network_id") val networkId: Int? = null,
    @SerializedName("network_name") val networkName: String? = null,
) : Parcelable

/**
 * A satoshi test as the exchange keeps it: the user's address under test ([address]), and what to
 * send from it — [amount] of [currency] on [network] to the exchange's [depositAddress] (with
 * [destinationTag] where the coin needs one) — and its [status] (SatoshiVerifyStatus).
 */
@Parcelize
data class SatoshiVerifyData(
    @SerializedName("from_address") val address: String? = null,
    val currency: String? = null,
    var label: String? = null,
    var travelRule: ProcessingStatus? = null,
    @SerializedName("request_id") val requestId: String? = null,
    val status: String? = null,
    val network: String? = null,
    val amount: String? = null,
    val fee: String? = null,
    @SerializedName("deposit_address") val depositAddress: String? = null,
    @SerializedName("destination_tag") val destinationTag: String? = null,
    @SerializedName("tag_label") val tagLabel: String? = null,
    @SerializedName("icon_url") var iconUrl: String? = null,
    var subtitle: String? = null,
    var canSwitchCurrency: Boolean = true,
    var processingStatus: ProcessingStatus? = null,
) : Parcelable {
    val destinationTagType: String? get() = tagLabel
    val destinationTagLabel: String? get() = tagLabel
    /** The title of the destination tag row, where the coin takes one. */
    val destinationTagTitle: String? get() = tagLabel
    fun asset(): String? = currency
    fun fee(): String? = fee
    fun network(): String? = network
    fun amount(): String? = amount
    /** Where the test amount goes: the exchange's deposit address. */
    fun address(): String? = depositAddress
    fun destinationTag(): String? = destinationTag
    fun tagLabel(): String? = tagLabel
    /** Whether the deposit screen was reached through a coin choice, which back returns to. */
    fun isFromInstruction(): Boolean = canSwitchCurrency
}

/** Reply of the satoshi-test calls: the test (`verification_transaction`), under the names its screens read it by. */
data class SatoshiResultWrapper(@SerializedName("verification_transaction") val result: SatoshiVerifyData? = null) {
    val depositData: SatoshiVerifyData? get() = result
    val verifyData: SatoshiVerifyData? get() = result
}

/** The coin choice's request for a test of the address [title] in [currency] on network [networkId]. */
data class SatoshiTestRequest(val title: String?, val currency: String?, val networkId: Int?)

/** Body of `verification_transactions`. */
data class CreateTransactionInput(
    @SerializedName("from_address") val fromAddress: String,
    val currency: String,
    @SerializedName("crypto_currency_network_id") val networkId: Int?,
)

/** Analytics: a verify step of [currency] for [address] on [network] by [method]. */
data class TrackVerifyAction(val currency: String, val address: String, val network: String, val destination: String)

/** Analytics: the coin a verification is for. */
data class CurrencyEvent(val currency: String)

/** The satoshi-test calls of the exchange. */
class SatoshiRepository(context: Context, private val service: SatoshiService) : BaseRepository(context) {
    suspend fun getListSupportedCurrency(currency: String) = executeAPI { service.getListSupportedCurrency(currency) }
    suspend fun getValueSetting(currency: String) = executeAPI { service.getValueSetting(currency) }
    suspend fun createTransaction(input: CreateTransactionInput) = executeAPI { service.createTransaction(input) }
    suspend fun getTransaction(fromAddress: String) = executeAPI { service.getTransaction(fromAddress) }
}

/** What the satoshi-test screens load and send: the coins a test can use, a coin's network, and the test itself. */
class InstructionViewModel(private val repository: SatoshiRepository) : BaseApiViewModel() {
    private val currencyList = SingleEventLiveData<List<CryptoCurrency>>()
    private val satoshiResult = SingleEventLiveData<Pair<Any?, SatoshiResultWrapper?>>()
    /** The network (name, id) that a test of the shown coin is sent on. */
    val mSupportedNetworkLiveData = SingleEventLiveData<Pair<String?, Int?>>()
    /** The label of a destination tag, where the test's data has none (none here: the data's own label shows). */
    private val destinationTagLabel = MutableLiveData<String?>(null)

    fun currencyListLiveData(): LiveData<List<CryptoCurrency>> = currencyList
    fun satoshiResultLiveData(): LiveData<Pair<Any?, SatoshiResultWrapper?>> = satoshiResult
    fun destinationTag(): LiveData<String?> = destinationTagLabel

    fun fetchCurrencies(currency: String) {
        executeAPI { repository.getListSupportedCurrency(currency) }
            .onSuccess { _, data -> currencyList.value = data?.currencies.orEmpty() }
            .hasShowLoading()
            .execute()
    }

    fun fetchSupportedNetworks(currency: String) {
        executeAPI { repository.getValueSetting(currency) }
            .onSuccess { _, setting -> mSupportedNetworkLiveData.value = setting?.networkName to setting?.networkId }
            .execute()
    }

    /** The coin is Bitcoin, whose addresses are signed for in a browser. */
    val coinId = MutableLiveData<Boolean>()
    /** Which method the instruction screen explains: the satoshi test, or wallet signing. */
    val isShowInstruction = MutableLiveData(true)
    val isShowSigningExplainer = MutableLiveData(false)
    /** The test found for an address (the address, its test; status `new_request` when it has none yet). */
    val submitResultLD = SingleEventLiveData<Pair<*, SatoshiResultWrapper?>>()
    /** The amount a test of the coin asks for. */
    val travelRuleLD = SingleEventLiveData<ProcessingStatus>()
    /** The result screen's test as polled (the address, its test), what was sent, and the tag. */
    val verifyResult = SingleEventLiveData<Pair<Any?, Any?>>()
    val processingInfo = SingleEventLiveData<ProcessingStatus>()
    val destinationTagBackup = SingleEventLiveData<String?>()
    private var verifyAddress: String? = null

    fun submitTargetAddress(address: String) {
        executeAPI { repository.getTransaction(address) }
            .onSuccess { _, result -> submitResultLD.value = address to result }
            .hasShowLoading()
            .execute()
    }

    fun caseTravelRule(currency: String) {
        executeAPI { repository.getValueSetting(currency) }
            .onSuccess { _, setting -> setting?.let { travelRuleLD.value = it } }
            .execute()
    }

    /** Starts following the test of [address]: what was asked to be sent, and its status. */
    fun startVerify(address: String) {
        verifyAddress = address
        executeAPI { repository.getTransaction(address) }
            .onSuccess { _, result ->
                val test = result?.result
                processingInfo.value = ProcessingStatus(test?.amount, test?.currency)
                destinationTagBackup.value = test?.destinationTag
                verifyResult.value = address to result
            }
            .hasShowLoading()
            .execute()
    }

    /** Polls the status of the test [requestId] (the one of the address [startVerify] follows). */
    fun checkStatus(requestId: String) {
        val address = verifyAddress ?: return
        executeAPI { repository.getTransaction(address) }
            .onSuccess { _, result -> if (result?.result?.requestId == requestId || requestId.isEmpty()) verifyResult.value = address to result }
            .execute()
    }

    fun submitSatoshiTest(request: SatoshiTestRequest) {
        val input = CreateTransactionInput(request.title.orEmpty(), request.currency.orEmpty(), request.networkId)
        executeAPI { repository.createTransaction(input) }
            .onSuccess { _, result -> satoshiResult.value = request to result }
            .hasShowLoading()
            .execute()
    }
}

/** The coins a satoshi test can use, one row each; a tap picks one ([onSelect]) and closes the sheet. */
class SatoshiCurrencyListBottomFragment : com.google.android.material.bottomsheet.BottomSheetDialogFragment() {
    private var currencies: List<CryptoCurrency> = emptyList()
    private var selected: CryptoCurrency? = null
    private var onSelect: (CryptoCurrency) -> Unit = {}

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet restored by the system has neither its coins nor its callback; it closes instead.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View =
        android.widget.LinearLayout(inflater.context).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            currencies.forEach { currency ->
                addView(android.widget.TextView(context).apply {
                    text = "${currency.name()} (${currency.code})"
                    isSelected = currency.code == selected?.code
                    setPadding(48, 32, 48, 32)
                    onClick {
                        onSelect(currency)
                        dismissAllowingStateLoss()
                    }
                })
            }
        }

    companion object {
        fun newInstance(currencies: List<CryptoCurrency>, selected: CryptoCurrency?, onSelect: (CryptoCurrency) -> Unit) =
            SatoshiCurrencyListBottomFragment().apply {
                this.currencies = currencies
                this.selected = selected
                this.onSelect = onSelect
            }
    }
}

/** Runs [action] on a click, ignoring the repeats of a double tap. */
fun android.view.View.setSingleClickListener(action: (android.view.View) -> Unit) = onClick(action)
