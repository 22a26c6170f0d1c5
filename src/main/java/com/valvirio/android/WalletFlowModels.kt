package com.valvirio.android

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/** A way to deposit a fiat (`users/available_deposit_methods`): "paynow", "fast", "giro", "meps" or "swift". */
data class PaymentMethod(
    val type: String? = null,
    val name: String? = null,
    val description: String? = null,
    @SerializedName("is_available") val available: Boolean = false,
    @SerializedName("user_bank_account_id") val userBankAccountId: Int = 0,
) {
    fun type(): String = type.orEmpty()
    fun isAvailable(): Boolean = available
    fun bankAccountId(): Int = userBankAccountId
}

/** [PaymentMethod] as the deposit service names it. */
typealias DepositMethod = PaymentMethod

/** The PayNow account a user deposits to (`users/deposit_bank_account` for "paynow"). */
data class PaynowDetails(
    @SerializedName("account_name") val accountName: String? = null,
    @SerializedName("entity_name") val entityName: String? = null,
    val uen: String? = null,
    @SerializedName("deposit_code") val depositCode: String? = null,
    @SerializedName("qr_code") val qrCode: String? = null,
) {
    fun accountName(): String = accountName.orEmpty()
    fun entityName(): String = entityName.orEmpty()
    fun uen(): String = uen.orEmpty()
    fun depositCode(): String = depositCode.orEmpty()
    fun qrCode(): String = qrCode.orEmpty()
    fun qrContent(): String = qrCode.orEmpty()
}

/** [PaynowDetails] as the PayNow service names it. */
typealias DepositBankAccount = PaynowDetails

/** A bank transfer's account to deposit to (`users/deposit_bank_account` for the bank methods). */
data class MatchMoveDepositInfo(
    @SerializedName("mandatory_info") val mandatoryInfo: String? = null,
    @SerializedName("help_tip") val helpTip: HelpTip? = null,
    @SerializedName("origin_detail") val originDetail: MatchMoveDepositItem? = null,
    @SerializedName("account_details") val accountDetails: List<MatchMoveDepositItem>? = null,
) {
    data class HelpTip(val content: String? = null, val guides: List<MatchMoveNeedHelpItem>? = null)
}

/** One line of the account details: its label, value, and the help that goes with it. */
data class MatchMoveDepositItem(
    val title: String? = null,
    val description: String? = null,
    @SerializedName("tooltip_content") val tooltipContent: String? = null,
    @SerializedName("need_convert") val needConvert: Boolean? = null,
    val copyable: Boolean? = null,
    val guide: MatchMoveNeedHelpItem? = null,
)

/** A help article: its title and address. */
data class MatchMoveNeedHelpItem(val title: String? = null, val url: String? = null)

/** Reply of `fiat_deposits/deposit_info`: the exchange's banks by name, the user's deposit code and the notes. */
data class FiatDepositInfo(
    val banks: Map<String, BankAccountHolder> = emptyMap(),
    @SerializedName("deposit_code") val depositCode: String? = null,
    val notes: List<String>? = null,
)

/** One of the exchange's bank accounts. */
data class BankAccountHolder(val details: Details? = null) {
    data class Details(
        @SerializedName("bank_name") val bankName: String? = null,
        @SerializedName("beneficiary_name") val beneficiaryName: String? = null,
        @SerializedName("account_number") val accountNumber: String? = null,
        @SerializedName("daily_max_deposit_amount") val dailyMaxDepositAmount: BigDecimal? = null,
        @SerializedName("swift_code") val swiftCode: String? = null,
        @SerializedName("account_address") val accountAddress: String? = null,
        @SerializedName("bank_address") val bankAddress: String? = null,
        @SerializedName("routing_aba_number") val routingAbaNumber: String? = null,
    )
}

/** Analytics: a deposit by [method] started. */
data class DepositRequest(val fiat: String, val method: String, val destinationName: String?)

/** Reads a deposit method's name as analytics sends it. */
object Parser {
    fun parse(method: String): String = method.uppercase()
}

/** Whether the user's Xfers account is connected (`xfers/users/connect_status`). */
data class XfersConnectStatus(
    @SerializedName("is_connected") val isConnected: Boolean = false,
    @SerializedName("connection_id") val connectionId: String? = null,
)

/** Reply of `xfers/deposits/transfer_info`. */
data class DepositTransferInfo(@SerializedName("transfer_info") val transferInfo: TransferInfo? = null)

/** Where to transfer to, to top up through Xfers. */
data class TransferInfo(
    @SerializedName("account_number") val accountNumber: String? = null,
    @SerializedName("account_holder") val accountHolder: String? = null,
    @SerializedName("bank_name") val bankName: String? = null,
    val reference: String? = null,
)

/** Body of `xfers/users/connect_phone_number`. */
data class XfersConnectPhoneNumberRequest(
    @SerializedName("identity_id") val identityId: String?,
    @SerializedName("phone_number") val phoneNumber: String,
)

/** Body of `xfers/users/connect_otp`. */
data class OtpVerificationRequest(
    @SerializedName("identity_id") val identityId: String?,
    @SerializedName("phone_number") val phoneNumber: String,
    val otp: String,
)

typealias VerifyOtpRequest = OtpVerificationRequest

/** Body of `xfers/bank_accounts` (add, or edit the account [id]). */
data class XfersBankAccountRequest(
    @SerializedName("bank_code") val bankCode: String?,
    @SerializedName("account_number") val accountNumber: String,
    @SerializedName("account_name") val accountName: String,
    val currency: String,
    @SerializedName("account_holder_name") val accountHolderName: String? = null,
    val id: Int? = null,
)

typealias XfersAddBankAccountRequest = XfersBankAccountRequest

/** A bank account of the user: for fiat withdrawals (`bank_accounts`) and for Xfers (`xfers/bank_accounts`). */
@Parcelize
data class BankAccount(
    val id: Int? = null,
    @SerializedName("bank_name") val bankName: String? = null,
    @SerializedName("bank_code") val bankCode: String? = null,
    @SerializedName("account_number") val accountNumber: String? = null,
    @SerializedName("account_name") val accountName: String? = null,
    val currency: String? = null,
    @SerializedName("verification_status") val verificationStatus: String? = null,
    /** The bank of a bank picked on the add-account form. */
    val details: BankAccountDetails? = null,
) : Parcelable {
    /** The times the account was used for a deposit. */
    @IgnoredOnParcel
    @JvmField
    var quantity: Int = 0

    val accountId: Int? get() = id

    fun setQuantity(quantity: Int) {
        this.quantity = quantity
    }

    /** The account as the withdrawal's analytics name it. */
    fun value(): String? = accountNumber
}

typealias BankAccount4 = BankAccount
typealias BankAccountInfo = BankAccount

/** A row of the bank account list. */
data class BankAccountItem(val bankAccount: BankAccount?)

/** Reply of `DELETE bank_accounts/{id}`. */
data class BankAccountRemovedEvent(val message: String? = null)

/** Body of `POST bank_accounts`. */
data class BankAccountRequest(
    @SerializedName("bank_name") val bankName: String?,
    @SerializedName("account_number") val accountNumber: String?,
    @SerializedName("account_name") val accountName: String?,
    val currency: String?,
    @SerializedName("country_code") val country: String? = null,
    @SerializedName("bank_code") val bankCode: String? = null,
) {
    /** The add-account form's request: the bank picked or typed in [details], in [country]. */
    constructor(country: String, accountNumber: String, details: BankAccountDetails, accountName: String) :
        this(details.bankName, accountNumber, accountName, null, country, details.bankCode)
}

/** The bank of an account: its name (picked from `global_bank_infos` or typed) and code. */
@Parcelize
data class BankAccountDetails(
    @SerializedName("bank_name") var bankName: String? = null,
    @SerializedName("bank_code") val bankCode: String? = null,
) : Parcelable

/** Reply of `POST bank_accounts`. */
data class BankAccountAddedResult(val id: Int? = null, val message: String? = null)

/** A bank the withdrawal form offers (`global_bank_infos`). */
data class BankName(val name: String? = null, val code: String? = null)

/** Analytics: the user opened the form to add a bank account. */
class RemoveBankAccountAction

/** Body of `fiat_withdrawals/draft`. */
data class FiatWithdrawalDraftRequest(
    val amount: BigDecimal,
    val currency: String,
    @SerializedName("bank_account_id") val bankAccountId: Int?,
)

/** Reply of `fiat_withdrawals/draft`: what the withdrawal costs and brings, and its request's id. */
data class FiatWithdrawalDraft(
    @SerializedName("request_id") val requestId: String? = null,
    val amount: BigDecimal? = null,
    val fee: BigDecimal? = null,
    @SerializedName("amount_received") val amountReceived: BigDecimal? = null,
)

/** Body of `fiat_withdrawals/request_withdrawal`: the drafted request, its e-mailed code and the 2FA code. */
data class FiatWithdrawRequest(
    @SerializedName("request_id") val requestId: String?,
    val otp: String,
    @SerializedName("two_fa_code") val twoFaCode: String,
)

/** Reply of `fiat_withdrawals/request_withdrawal`. */
data class FiatWithdrawalResult(
    @SerializedName("transaction_id") val transactionId: String? = null,
    val status: String? = null,
)

/** A withdrawal on its way through the 2FA and result screens: to a bank account, or a coin sent. */
abstract class WithdrawState : Parcelable {
    /** The id of the transaction the exchange made of it, once confirmed. */
    abstract var transactionId: String?

    fun updateTransactionId(id: String) {
        transactionId = id
    }
}

/** A fiat withdrawal to [bankAccount], as the confirm dialog shows it (the `*Txt` texts are formatted). */
@Parcelize
data class WithdrawConfirmArgs(
    val bankAccount: BankAccount,
    val fee: java.math.BigDecimal,
    val estimatedValue: java.math.BigDecimal,
    val currency: String,
    val amountToSend: java.math.BigDecimal,
    val withdrawToWcaTxt: String,
    val estimatedValueWcaTxt: String,
    val feeWcaTxt: String,
    val amountWcaTxt: String,
    /** The drafted request the e-mailed code is for; drafted on the 2FA screen when not given. */
    var requestId: String? = null,
    override var transactionId: String? = null,
) : WithdrawState() {
    val fiat: String get() = currency
    val withdrawAmount: java.math.BigDecimal get() = amountToSend
    val transactionFee: java.math.BigDecimal get() = fee
    val amountReceived: java.math.BigDecimal get() = estimatedValue
    val amount: java.math.BigDecimal get() = amountToSend

    fun fiat(): String = currency
    fun withdrawAmount(): java.math.BigDecimal = amountToSend
    fun transactionFee(): java.math.BigDecimal = fee
    fun amountReceived(): java.math.BigDecimal = estimatedValue
    fun bankAccount(): BankAccount = bankAccount

    companion object {
        /** The form the home screen gives, from a withdrawal that Dart drafted. */
        operator fun invoke(
            fiatBankAccount: BankAccount,
            transactionFee: java.math.BigDecimal,
            youReceive: java.math.BigDecimal,
            currency: String,
            withdrawAmount: java.math.BigDecimal,
            requestId: String?,
            formattedTransactionFee: String,
            formattedYouReceive: String,
            formattedWithdrawAmount: String,
        ) = WithdrawConfirmArgs(
            fiatBankAccount, transactionFee, youReceive, currency, withdrawAmount,
            "${fiatBankAccount.bankName.orEmpty()} ${fiatBankAccount.accountNumber.orEmpty()}".trim(),
            formattedYouReceive, formattedTransactionFee, formattedWithdrawAmount, requestId,
        )
    }
}

/** A coin sent to an address, while the exchange processes it (`send_transactions/{id}`). */
@Parcelize
data class WithdrawProcessingState(
    override var transactionId: String? = null,
    @SerializedName("tx_hash") val transactionHash: String? = null,
    val status: String? = null,
    @SerializedName("is_completed") val isCompleted: Boolean = false,
    @SerializedName("address") val addressModel: AddressModel? = null,
    @SerializedName("warmup_time") val warmupTime: String? = null,
    // A coin send the user confirms (trading's send screen): the drafted request, the coin, the
    // amount leaving the wallet, the network fee and what arrives, and what the analytics event reads.
    var requestId: String? = null,
    val currency: String? = null,
    val amount: java.math.BigDecimal? = null,
    val fee: java.math.BigDecimal? = null,
    val amountReceived: java.math.BigDecimal? = null,
    val walletId: String? = null,
    val assetId: String? = null,
    val amountInput: String? = null,
    val twoFACode: String? = null,
    val quote: Quote? = null,
    val quoteExchangeRate: String? = null,
    val isWithdrawAll: Boolean = false,
) : WithdrawState() {
    fun txHash(): String = transactionHash.orEmpty()
    fun isSuccess(): Boolean = status == "success"
    /** Where the coin goes. */
    val address: String? get() = addressModel?.address

    /** What the exchange quoted for the send: what arrives, in which coin, and the user's 2FA state. */
    @Parcelize
    data class Quote(val amount: String? = null, val currency: String? = null, val twoFAStatus: String? = null) : Parcelable

    /** The address the coin went to, and how long it warms up there. */
    @Parcelize
    data class AddressModel(val address: String? = null, @SerializedName("warmup_time") val warmupTime: String? = null) : Parcelable
}
