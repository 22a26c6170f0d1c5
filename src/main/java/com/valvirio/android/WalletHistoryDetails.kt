package com.valvirio.android

import android.content.Context
import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.annotations.SerializedName
import com.valvirio.R
import com.valvirio.android.core.model.TransactionAdditionalInformation
import com.valvirio.android.data.remote.service.TransactionHistoryDetailService
import com.valvirio.android.history.model.WalletTransactionStatus
import com.valvirio.android.history.model.WalletTransactionType
import com.valvirio.android.history.model.WalletTransactionType.*
import kotlinx.parcelize.Parcelize

/** One line of a wallet transaction's details: its label and its value. */
@Parcelize
data class WalletHistoryItem(@StringRes val label: Int, val value: String) : Parcelable

/** A wallet transaction as its details sheet and the travel-rule dialogs show it. */
@Parcelize
data class WalletHistoryAttribute(
    val transactionId: String? = null,
    val type: WalletTransactionType = UNSPECIFIED,
    val status: WalletTransactionStatus = WalletTransactionStatus.UNSPECIFIED,
    val currency: String? = null,
    val amount: String? = null,
    val items: List<WalletHistoryItem>? = null,
    val senderAddresses: List<String>? = null,
) : Parcelable

/**
 * A wallet transaction's details, one kind a group of transaction types (see [from]); each kind has
 * its own view in the details sheet.
 */
sealed class WalletHistoryDetails : Parcelable {
    abstract val attribute: WalletHistoryAttribute

    @Parcelize class AddressDetails(override val attribute: WalletHistoryAttribute) : WalletHistoryDetails()
    @Parcelize class AmountDetails(override val attribute: WalletHistoryAttribute) : WalletHistoryDetails()
    /** A coin send, which the user may cancel while [cancellable]. */
    @Parcelize class CancellableDetails(override val attribute: WalletHistoryAttribute, val cancellable: Boolean) : WalletHistoryDetails()
    @Parcelize class ConfirmationDetails(override val attribute: WalletHistoryAttribute) : WalletHistoryDetails()
    @Parcelize class ErrorDetails(override val attribute: WalletHistoryAttribute) : WalletHistoryDetails()
    @Parcelize class FeeDetails(override val attribute: WalletHistoryAttribute) : WalletHistoryDetails()
    @Parcelize class HashDetails(override val attribute: WalletHistoryAttribute) : WalletHistoryDetails()
    @Parcelize class NetworkDetails(override val attribute: WalletHistoryAttribute) : WalletHistoryDetails()
    @Parcelize class NoteDetails(override val attribute: WalletHistoryAttribute) : WalletHistoryDetails()
    @Parcelize class RecipientDetails(override val attribute: WalletHistoryAttribute) : WalletHistoryDetails()
    /** A received transfer with its travel-rule state: refund, verify the sender, or the refund that was made. */
    @Parcelize
    class RefundDetails(
        override val attribute: WalletHistoryAttribute,
        private val additionalInformation: TransactionAdditionalInformation?,
        val refundTransactionId: String?,
    ) : WalletHistoryDetails() {
        fun attribute(): WalletHistoryAttribute = attribute
        fun information(): TransactionAdditionalInformation? = additionalInformation
    }
    @Parcelize class ReceiptDetails(override val attribute: WalletHistoryAttribute) : WalletHistoryDetails()
    @Parcelize class StatusDetails(override val attribute: WalletHistoryAttribute) : WalletHistoryDetails()
    /** A stable coin withdrawal, which the user may cancel while [cancellable]. */
    @Parcelize class StablecoinDetails(override val attribute: WalletHistoryAttribute, val cancellable: Boolean) : WalletHistoryDetails()
    @Parcelize class SummaryDetails(override val attribute: WalletHistoryAttribute) : WalletHistoryDetails()
    @Parcelize class TransferDetails(override val attribute: WalletHistoryAttribute) : WalletHistoryDetails()
    @Parcelize class TimestampDetails(override val attribute: WalletHistoryAttribute) : WalletHistoryDetails()
    @Parcelize class WalletAttributeDetails(override val attribute: WalletHistoryAttribute) : WalletHistoryDetails()

    companion object {
        /** The details of [transaction]: the kind its type (and, for sends and redemptions, its flags) calls for; null for an unknown type. */
        fun from(transaction: TransactionDetails2): WalletHistoryDetails? = with(transaction) {
            val attribute = WalletHistoryAttribute(id, type, status, currency, amount, items(), senderAddresses)
            when (type) {
                SEND -> if (satoshiTest) ConfirmationDetails(attribute) else CancellableDetails(attribute, cancellable)
                STABLE_COIN_WITHDRAWAL -> StablecoinDetails(attribute, cancellable)
                RECEIVE -> RefundDetails(attribute, additionalInformation, refundTransactionId)
                STABLE_COIN_DEPOSIT -> AddressDetails(attribute)
                FIAT_DEPOSIT, DEPOSIT_CORRECTION_CREDIT, DEPOSIT_CORRECTION_DEBIT -> AmountDetails(attribute)
                FIAT_WITHDRAWAL, WITHDRAWAL_CORRECTION_CREDIT, WITHDRAWAL_CORRECTION_DEBIT -> FeeDetails(attribute)
                REDEEM -> ReceiptDetails(attribute)
                REFERRAL_REWARD, PS_GIFT_COIN, MARKETING_PROMO_CREDIT, MARKETING_PROMO_DEBIT -> WalletAttributeDetails(attribute)
                AFFILIATE_FEE -> HashDetails(attribute)
                INTERNAL_TRANSFER_CREDIT, ACCOUNT_MERGER_CREDIT, COMPANY_PURCHASE_CREDIT, CURRENCY_CONVERSION_CREDIT, OTC_CREDIT ->
                    TransferDetails(attribute)
                INTERNAL_TRANSFER_DEBIT, ACCOUNT_MERGER_DEBIT, COMPANY_PURCHASE_DEBIT, CURRENCY_CONVERSION_DEBIT, OTC_DEBIT ->
                    RecipientDetails(attribute)
                REFUND -> StatusDetails(attribute)
                STRUCTURED_NOTE_PAYMENT, STRUCTURED_NOTE_PAYOUT -> NoteDetails(attribute)
                SUBSCRIPTION_EARN -> SummaryDetails(attribute)
                SUBSCRIPTION_REDEEM -> if (earlyRedemption) NetworkDetails(attribute) else TimestampDetails(attribute)
                SERVICE_CREDIT -> ErrorDetails(attribute)
                UNSPECIFIED -> null
            }
        }

        private fun TransactionDetails2.items(): List<WalletHistoryItem> = listOfNotNull(
            WalletHistoryItem(R.string.history_detail_amount, "$amount $currency"),
            fee?.let { WalletHistoryItem(R.string.history_detail_fee, "$it $currency") },
            network?.let { WalletHistoryItem(R.string.history_detail_network, it) },
            destination?.let { WalletHistoryItem(R.string.history_detail_destination, it) },
            txHash?.let { WalletHistoryItem(R.string.history_detail_hash, it) },
            WalletHistoryItem(R.string.history_detail_status, status.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }),
            createdAt?.let { WalletHistoryItem(R.string.history_detail_date, it) },
            WalletHistoryItem(R.string.history_detail_transaction_id, id),
        )
    }
}

/** The id of a coin send, as the send and cancel requests take it. */
data class SendTransactionId(@SerializedName("send_transaction_id") val sendTransactionId: String)

class WalletHistoryDetailsRepository(context: Context, private val history: HistoryRepository, private val service: TransactionHistoryDetailService) :
    BaseRepository(context) {
    suspend fun getDetails(id: String) = history.getTransactionDetails(id)

    suspend fun cancel(id: String) = executeAPI { service.cancelTransaction(SendTransactionId(id)) }
}

/**
 * The details sheet's state: [state] the transaction loaded by [load], [details] the outcome of an
 * action on it ([cancel]), after which the sheet loads it again.
 */
class WalletHistoryDetailsViewModel(private val repository: WalletHistoryDetailsRepository) : BaseApiViewModel() {
    private val state = MutableLiveData<Resource<WalletHistoryDetails>>()
    private val details = MutableLiveData<Resource<*>>()
    private var openFromDeepLink = false

    fun state(): LiveData<Resource<WalletHistoryDetails>> = state
    fun details(): LiveData<Resource<*>> = details

    fun start(openFromDeepLink: Boolean) {
        this.openFromDeepLink = openFromDeepLink
    }

    /** The refund sheet opens by itself only when the details came from a deep link (the refund notice). */
    fun isRefundEnabled(): Boolean = openFromDeepLink

    fun load(transactionId: String) {
        state.value = Resource.Loading
        executeAPI { repository.getDetails(transactionId) }
            .onError { state.value = Resource.Error(it) }
            .onSuccess { _, transaction ->
                val loaded = transaction?.let { WalletHistoryDetails.from(it) }
                state.value = if (loaded != null) Resource.Success(loaded) else Resource.Error(ErrorResponse(-1))
            }
            .execute()
    }

    fun cancel(details: WalletHistoryDetails) {
        val id = details.attribute.transactionId ?: return
        this.details.value = Resource.Loading
        executeAPI { repository.cancel(id) }
            .onError { this.details.value = Resource.Error(it) }
            .onSuccess { _, result -> this.details.value = Resource.Success(result ?: Unit) }
            .execute()
    }
}

/** The wallet screen that hosts the details: the wallet transaction the user has open. */
class ParentWalletViewModel : ViewModel() {
    val history = MutableLiveData<WalletHistory?>()

    fun update(history: WalletHistory?) {
        this.history.value = history
    }
}

/**
 * A dialog that the details sheet opens by its class name ([DialogLauncher]); it builds the instance
 * to show with the arguments it takes.
 */
interface DialogFragmentFactory {
    fun getInstance(walletHistoryAttribute: WalletHistoryAttribute, transactionAdditionalInformation: TransactionAdditionalInformation): DialogFragmentFactory =
        throw UnsupportedOperationException(javaClass.name)

    fun getInstance(additionalInformation: TransactionAdditionalInformation, senderAddresses: List<String>): DialogFragmentFactory =
        throw UnsupportedOperationException(javaClass.name)

    fun show(manager: FragmentManager, tag: String?)
}

/** Opens dialogs of other modules by class name. */
object DialogLauncher {
    fun getInstance(className: String): DialogFragmentFactory =
        Class.forName(className).getDeclaredConstructor().newInstance() as DialogFragmentFactory

    fun tag(className: String): String = className.substringAfterLast('.')
}
