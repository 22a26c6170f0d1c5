/*
 * Backs a form for refunding one wallet-history transaction. bindTransaction stores the
 * transaction and its extra info, then requests the refund fee; the fee result feeds the formatted
 * fee, total and eligibility fields. The address comes from typing or the address book, and an
 * address-book note is shown above it. submitRefund checks that an address is present, then sends
 * the id, address and tag through the refund use case, whose loading, error and result are exposed
 * unchanged.
 */
package com.valvirio.android.trading.ui.travelrules.refund

import androidx.lifecycle.MutableLiveData
import com.valvirio.android.AddressBookModel
import com.valvirio.android.BaseApiViewModel
import com.valvirio.android.DecimalParser
import com.valvirio.android.TextFormatter
import com.valvirio.android.WalletHistoryAttribute
import com.valvirio.android.collectIn
import com.valvirio.android.core.model.TransactionAdditionalInformation
import com.valvirio.android.formatWithFiatCurrency
import androidx.lifecycle.map
import com.valvirio.android.merge
import com.valvirio.android.mvvm.common.uses_cases.GetRefundFeeUseCase
import com.valvirio.android.mvvm.common.uses_cases.RefundTransactionUseCase
import com.valvirio.android.scope
import com.valvirio.android.toObservable
import java.math.BigDecimal

class RefundTransactionViewModel(
    private val refundFeeUseCase: GetRefundFeeUseCase,
    private val refundTransactionUseCase: RefundTransactionUseCase
) : BaseApiViewModel() {

    enum class RefundOption { PERSONAL_ADDRESS, SENDER_ADDRESS }

    val refundOption = MutableLiveData(RefundOption.PERSONAL_ADDRESS)
    val additionalInformation = MutableLiveData<TransactionAdditionalInformation>()
    val address: MutableLiveData<String?> = MutableLiveData(null)
    private val addressNote: MutableLiveData<String?> = MutableLiveData(null)
    val destinationTag: MutableLiveData<String?> = MutableLiveData()
    val hasDestinationTag = additionalInformation.map { it.hasDestinationTag }
    private val addressVerified = MutableLiveData<Boolean>()
    /**
     * The warning appears only after a failed check while the address is still empty; while
     * addressVerified is unset the comparison is false, so nothing shows before the first check.
     */
    val showTagWarning = merge(addressVerified, address).map { (verified, address) ->
        verified == false && address.isNullOrEmpty()
    }
    // The note, when present, goes on its own line above the address
    val displayAddress = merge(address, addressNote).map { (address, note) ->
        if (note.isNullOrEmpty()) {
            address.orEmpty()
        } else {
            "${TextFormatter.format(note)}<br>$address"
        }
    }
    private val refundFee = refundFeeUseCase.result
    val feeLoading = refundFeeUseCase.loading
    val feeError = toObservable(refundFeeUseCase.error)
    val transaction = MutableLiveData<WalletHistoryAttribute>()
    val itemCount = transaction.map { it.items?.size ?: 0 }
    /**
     * A missing amount becomes zero rather than null, so formattedAmount always has a number to
     * format.
     */
    private val amount = transaction.map { it.amount?.let { DecimalParser.parse(it) } ?: BigDecimal.ZERO }
    /**
     * currency is read each time a mapping runs, so these texts use whichever transaction is bound
     * at that moment.
     */
    val formattedAmount = amount.map { it.formatWithFiatCurrency(currency) }
    val formattedNetworkFee = refundFee.map { it.networkFee.formatWithFiatCurrency(currency) }
    val formattedPlatformFee = refundFee.map { it.platformFee.formatWithFiatCurrency(currency) }
    val formattedTotalRefundAmount = refundFee.map { it.totalRefundAmount.formatWithFiatCurrency(currency) }
    val showPlatformFeeNote = refundFee.map { it.showPlatformFeeNote }
    val enoughAmountToRefund = refundFee.map { it.enoughAmountToRefund }
    val canNotRefundMessage = refundFee.map { it.canNotRefundMessage }

    /**
     * Empty until bindTransaction has stored a transaction.
     */
    val currency: String get() = transaction.value?.currency.orEmpty()
    val refundLoading = refundTransactionUseCase.loading
    val refundError = refundTransactionUseCase.error
    val refundResult = refundTransactionUseCase.result

    fun bindTransaction(data: WalletHistoryAttribute, additionalInformation: TransactionAdditionalInformation) {
        this.additionalInformation.value = additionalInformation
        transaction.value = data
        // A null transaction id turns into an empty string, and the fee request is still made with
        // it.
        fetchRefundFee(data.transactionId?.toString().orEmpty())
    }

    fun submitRefund() {
        // Returns with no request when the address is null or empty; the check also updates
        // addressVerified, which drives showTagWarning.
        if (!validateAddress()) return
        val transactionId = transaction.value?.transactionId?.toString().orEmpty()
        val address = address.value ?: ""
        // The tag is sent only when the bound transaction's extra info says a tag applies;
        // otherwise an empty string goes out, even if a tag was filled in.
        val destinationTag = if (hasDestinationTag.value == true) {
            destinationTag.value.orEmpty()
        } else ""
        refundTransactionUseCase
            .refundTransaction(transactionId, address, destinationTag)
            .collectIn(scope)
    }

    fun resetForm() {
        // Set to true, not cleared, so the empty-address warning stays hidden after a reset.
        addressVerified.value = true
        destinationTag.value = null
        address.value = null
        addressNote.value = null
    }

    fun fillFromAddressBook(addressBookModel: AddressBookModel) {
        address.value = addressBookModel.address
        addressNote.value = addressBookModel.note
        // Replaces any tag typed earlier, including with null when the entry has none.
        destinationTag.value = addressBookModel.destinationTag
    }

    fun setRefundOption(refundOption: RefundOption) {
        this.refundOption.value = refundOption
    }

    fun setAddress(address: String) {
        this.address.value = address
    }

    fun validateAddress(): Boolean {
        val address = address.value
        val isValid = !address.isNullOrEmpty()
        addressVerified.value = isValid
        return isValid
    }

    fun fetchRefundFee(transactionId: String) {
        // The result, loading and error of this call surface through refundFee, feeLoading and
        // feeError, which feed the fee fields.
        refundFeeUseCase
            .getRefundFee(transactionId)
            .collectIn(scope)
    }

    fun setDestinationTag(addressTag: String) {
        this.destinationTag.value = addressTag
    }
}
