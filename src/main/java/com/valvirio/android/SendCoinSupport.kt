package com.valvirio.android

import android.content.Context
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.annotations.SerializedName
import com.valvirio.android.data.remote.service.SendCoinService
import com.valvirio.android.data.remote.service.SendCoinServiceV4
import com.valvirio.android.mvvm.common.enums.TransferCoin
import com.valvirio.android.repository.repo.SendCoinRepository
import com.valvirio.android.repository.repo.SendReceiveRepository
import com.valvirio.trading.R
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import java.math.BigDecimal

// ---- the send's requests and replies (SendCoinService)

/** Body of `send_coins/draft`: [amount] of [currency] to [address] (with its memo), from the address book's [addressBookId]. */
data class SendCoinDraftInput(
    val currency: String,
    val amount: String,
    val address: String,
    @SerializedName("destination_tag") val destinationTag: String? = null,
    @SerializedName("address_book_id") val addressBookId: Int? = null,
)

/** Body of `send_coins`: the drafted request, its e-mailed code and the 2FA code. */
data class SendCoinInput(
    @SerializedName("request_id") val requestId: String?,
    val otp: String,
    @SerializedName("two_fa_code") val twoFaCode: String,
)

/** A send the exchange made (`send_coins`, `send_transactions/{id}`). */
data class SendTransactionResult(
    @SerializedName("transaction_id") val transactionId: String? = null,
    val status: String? = null,
)

/** Reply of `wallet/calculate_transaction_fees`: what sending the coin costs. */
data class TransactionFee(
    val fee: BigDecimal? = null,
    val currency: String? = null,
)

typealias DraftSendCoinRequest = SendCoinDraftInput
typealias SendCoinRequest = SendCoinInput
typealias TransactionInfo = SendTransactionResult

/** The send's calls; the draft comes with the exchange's warning, if it gives one. */
class SendCoinRepositoryImpl(
    context: Context,
    private val service: SendCoinService,
    private val serviceV4: SendCoinServiceV4,
) : BaseRepository(context), SendCoinRepository {
    override suspend fun draftSendCoin(request: DraftSendCoinRequest): Resource<FiatWithdrawalDraft?> {
        val result = executeAPI { serviceV4.draftSendCoin(request) }
        return if (result.code == 200) Resource.Success(result.data, result.warning)
        else Resource.Error(ErrorResponse(result.code, result.message, errorType = result.errorType))
    }

    override suspend fun sendCoin(request: SendCoinRequest) = executeAPI { service.sendCoin(request) }
    override suspend fun generateOTP(requestId: String) = executeAPI { service.generateOTP(requestId) }
    override suspend fun getTransactionInfo(id: String) = executeAPI { service.getTransactionInfo(id) }
    override suspend fun getTransactionFeeSend(currency: String, amount: String) =
        executeAPI { service.getTransactionFeeSend(currency, amount) }
    override suspend fun availableSendCurrencies() = executeAPI { service.availableSendCurrencies() }
}

// ---- analytics

data class SendCoinViewEvent(val crypto: String, val source: String?)

data class SendCoinEvent(
    val walletId: String?,
    val assetId: String?,
    val address: String?,
    val amountInput: String?,
    val get2FACode: String?,
    val twoFAStatus: String,
    val quoteExchangeRate: String?,
    val quoteAmount: String,
    val quoteCurrency: String,
    val isWithdrawAll: Boolean,
)

/** The coin picker of the send screen: the address book's. */
typealias SelectCurrencyDialog = CurrencySelectDialog

/**
 * The send screen: the coins that may be sent, the chosen coin's balance, fee and notices, the
 * amount and the address from the address book; a confirmed send is drafted with the exchange and
 * handed on as a [WithdrawProcessingState] for the confirm sheet.
 */
class SendCoinViewModel(
    private val sendCoinRepository: SendCoinRepository,
    private val sendReceiveRepository: SendReceiveRepository,
    private val walletRepository: WalletRepository,
) : BaseApiViewModel() {
    private val coinCurrency = MutableLiveData<String>()
    private var fiatCurrency = "SGD"
    private val currencies = MutableLiveData<List<CryptoCurrency>>()
    private val selectedCurrency = MutableLiveData<CryptoCurrency>()
    private val keyboardVisibility = ObservableField(false)
    private val userVerified = MutableLiveData<Boolean>()
    val mAnnouncement = SingleEventLiveData<List<Announcement>>()
    private val insufficientBalance = MutableLiveData<Boolean>()
    private val renewState = MutableLiveData<Boolean>()
    private val policyError = MutableLiveData<Boolean>()
    /** Whether the user ticked the recovery policy. */
    val policyAccepted = MutableLiveData(false)
    private val fetchError = SingleEventLiveData<Pair<Boolean, String>>()
    private var errorMessage = ""
    private val confirmEvent = SingleEventLiveData<WithdrawProcessingState?>()
    private val warningEvent = SingleEventLiveData<WarningMessage?>()
    private val addressBookData = MutableLiveData<AddressBookModel>()
    val balanceText = MutableLiveData<String>()
    val feeText = MutableLiveData<String>()
    private var balance = BigDecimal.ZERO
    private var amount = BigDecimal.ZERO
    /** A drafted send that waits for the user's answer to the exchange's warning. */
    private var pendingSend: WithdrawProcessingState? = null

    fun coinCurrency(): MutableLiveData<String> = coinCurrency
    fun currencies(): LiveData<List<CryptoCurrency>> = currencies
    fun selectedCurrency(): MutableLiveData<CryptoCurrency> = selectedCurrency
    fun keyboardVisibility(): ObservableField<Boolean> = keyboardVisibility
    fun userVerified(): MutableLiveData<Boolean> = userVerified
    fun insufficientBalance(): LiveData<Boolean> = insufficientBalance
    fun renewState(): MutableLiveData<Boolean> = renewState
    fun policyError(): MutableLiveData<Boolean> = policyError
    fun fetchError(): LiveData<Pair<Boolean, String>> = fetchError
    fun errorMessage(): String = errorMessage
    fun updateErrorMessage(message: String) {
        errorMessage = message
    }
    fun confirmEvent(): LiveData<WithdrawProcessingState?> = confirmEvent
    fun warningEvent(): LiveData<WarningMessage?> = warningEvent
    fun addressBookData(): MutableLiveData<AddressBookModel> = addressBookData

    fun selectedCoin(): String = coinCurrency.value.orEmpty()
    fun decimals(): Int = selectedCurrency.value?.decimals ?: 8
    fun availableBalance(): BigDecimal = balance
    fun isAddressEmpty(): Boolean = addressBookData.value?.address.isNullOrEmpty()
    fun isPolicyNotAccepted(): Boolean = policyAccepted.value != true

    /** Loads the screen for a coin and the fiat its value is shown in. */
    fun currencyPairLoader(): (String, String) -> Unit = { coin, fiat ->
        coinCurrency.value = coin
        fiatCurrency = fiat
        reload()
    }

    fun updateAmount(value: BigDecimal) {
        amount = value
        insufficientBalance.value = value > balance
    }

    /** The coins that may be sent, and the chosen coin's balance, network fee and notices. */
    fun reload() {
        val coin = coinCurrency.value ?: return
        errorMessage = ""
        fetchError.value = false to ""
        executeAPI { sendCoinRepository.availableSendCurrencies() }
            .onSuccess { _, list ->
                currencies.value = list.orEmpty()
                list?.firstOrNull { it.code == coin }?.let { selectedCurrency.value = it }
            }
            .onError { fetchError.value = true to it.message.orEmpty() }
            .hasShowLoading()
            .execute()
        executeAPI { walletRepository.getWalletBalances(fiatCurrency) }
            .onSuccess { _, balances ->
                balance = balances?.balances?.get(coin) ?: BigDecimal.ZERO
                balanceText.value = "${balance.stripTrailingZeros().toPlainString()} $coin"
                insufficientBalance.value = amount > balance
            }
            .onError { fetchError.value = true to it.message.orEmpty() }
            .execute()
        executeAPI { sendCoinRepository.getTransactionFeeSend(coin, amount.toPlainString()) }
            .onSuccess { _, fee -> feeText.value = "${fee?.fee?.toPlainString() ?: "0"} ${fee?.currency ?: coin}" }
            .withoutError()
            .execute()
        executeAPI { sendReceiveRepository.getAnnouncement(coin, TransferCoin.SEND_COIN.type) }
            .onSuccess { _, response -> mAnnouncement.value = response?.announcements.orEmpty() }
            .withoutError()
            .execute()
    }

    /** Drafts the send with the exchange; the draft (with its fee and what arrives) goes on to the confirm sheet. */
    fun confirmSend(percentage: Float) {
        val coin = coinCurrency.value ?: return
        val contact = addressBookData.value ?: return
        val request = DraftSendCoinRequest(coin, amount.toPlainString(), contact.address, contact.destinationTag, contact.id)
        executeAPI { sendCoinRepository.draftSendCoin(request).toApiResult() }
            .onSuccess { _, draft ->
                val send = WithdrawProcessingState(
                    addressModel = WithdrawProcessingState.AddressModel(contact.address),
                    requestId = draft?.requestId,
                    currency = coin,
                    amount = draft?.amount ?: amount,
                    fee = draft?.fee ?: BigDecimal.ZERO,
                    amountReceived = draft?.amountReceived ?: amount,
                    assetId = coin,
                    amountInput = amount.toPlainString(),
                    quote = WithdrawProcessingState.Quote(draft?.amountReceived?.toPlainString(), coin),
                    isWithdrawAll = percentage >= 1f,
                )
                val warning = lastWarning
                if (warning != null) {
                    pendingSend = send
                    warningEvent.value = warning
                } else confirmEvent.value = send
            }
            .hasShowLoading()
            .execute()
    }

    private var lastWarning: WarningMessage? = null

    private fun Resource<FiatWithdrawalDraft?>.toApiResult(): ApiResult<FiatWithdrawalDraft> {
        lastWarning = (this as? Resource.Success)?.warning
        return when (this) {
            is Resource.Success -> ApiResult(data)
            is Resource.Error -> ApiResult(null, error.message, error.code, error.errorType)
            else -> ApiResult(null, null, -1)
        }
    }

    /** The user read the exchange's warning and goes on with the drafted send. */
    fun onWarningAccepted() {
        pendingSend?.let { confirmEvent.value = it }
        pendingSend = null
    }
}

/** Whether the user still has to see the travel rule's introduction (once, as the receive screen shows it). */
class PaymentViewModel : BaseApiViewModel() {
    private val travelRuleIntro = TravelRuleViewModel()

    fun travelRuleIntroEvent(): LiveData<Boolean> = travelRuleIntro.status

    fun fetchStatus() = travelRuleIntro.load()
}

/** The send's wiring, loaded with the trading module. */
val sendCoinModule = module {
    single { get<Retrofit>(named("v3")).create(SendCoinService::class.java) }
    single { get<Retrofit>(named("v4")).create(SendCoinServiceV4::class.java) }
    single<SendCoinRepository> { SendCoinRepositoryImpl(androidContext(), get(), get()) }
    viewModel { SendCoinViewModel(get(), get<CryptoRepository>(), get()) }
    viewModel { PaymentViewModel() }
}

/** A bundle of [pairs], as the send's confirm sheet builds its arguments. */
fun bundle(vararg pairs: Pair<String, Any?>): android.os.Bundle = androidx.core.os.bundleOf(*pairs)
