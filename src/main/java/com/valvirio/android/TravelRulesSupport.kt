package com.valvirio.android

import android.content.Context
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valvirio.android.data.remote.response.travel_rule.VASPStatus
import com.valvirio.android.data.remote.service.TravelRulesService
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

// The travel rule's data (TravelRulesService): where an address is (its VASP), the sender details
// the exchange asks for on a received transfer, the refund of such a transfer, and how an address
// of the user's own wallet can be verified (satoshi test or wallet signing).

/** Where an address is, as `wallets/vasps` lists it: the same model as an address's origin. */
typealias AddressOrigin = AddressItem

/** The places an address can be (`wallets/vasps_by_wallet_type`): exchanges and wallet kinds of the user's own. */
data class AddressOriginGroup(
    val exchanges: List<AddressItem>? = null,
    @SerializedName("personal_wallets") val personalWallets: List<AddressItem>? = null,
)

/** What a refund of a received transfer costs (`wallets/refund_fee`), and whether it can be made. */
data class RefundFeeResponse(
    @SerializedName("network_fee") val networkFee: BigDecimal? = null,
    @SerializedName("platform_fee") val platformFee: BigDecimal? = null,
    @SerializedName("refund_amount") val refundAmount: BigDecimal? = null,
    val eligible: Boolean? = null,
    @SerializedName("ineligibility_reason_code") val ineligibilityReasonCode: String? = null,
)

/** The fee reply under the name the service gives it. */
typealias RefundFee = RefundFeeResponse

/** Body of `wallets/refund`: the received transfer and where to send it back. */
data class RefundRequest(
    @SerializedName("transaction_id") val transactionId: String,
    val address: String,
    @SerializedName("address_tag") val addressTag: String,
)

/** Body of `travel_rules/submit_info`: who sent a received transfer, and from where. */
data class VASPSubmitRequest(
    @SerializedName("transaction_id") val transactionId: String,
    @SerializedName("sender_address") val senderAddress: String,
    @SerializedName("vasp_id") val vaspId: String?,
    @SerializedName("wallet_type") val walletType: String?,
)

/** A received transfer's travel-rule state (`travel_rules/vasp_status`); [status] is worked out from it. */
data class VASPStatusResponse(
    @SerializedName("status_code") val statusCode: Int? = null,
    val verified: Boolean? = null,
    @SerializedName("risk_alert_type") val riskAlertType: String? = null,
    @SerializedName("refund_requested") val refundRequested: Boolean? = null,
    @SerializedName("verify_submitted") val verifySubmitted: Boolean? = null,
    var status: VASPStatus? = null,
)

/** A way to verify an address ([type] `satoshi_test` / `wallet_signing`), and whether it is the one advised. */
data class VerificationMethod(val type: String? = null, val recommended: Boolean = false)

/**
 * How an address on a network can be verified (`travel_rules/supported_verification_methods`), and
 * the coin and network number of the address, where the exchange knows them.
 */
data class VerificationMethods(
    val methods: List<VerificationMethod>? = null,
    val currency: String? = null,
    @SerializedName("network_type") val networkType: Int? = null,
)

/** The page where the user signs with their wallet (`travel_rule/signing_methods/generate_url`). */
data class AOVSUrlResponse(val url: String? = null)

/** The travel-rule calls of the exchange. */
class TravelRulesRepository(context: Context, private val service: TravelRulesService) : BaseRepository(context) {
    suspend fun getAddressOrigin() = executeAPI { service.getAddressOrigin() }
    suspend fun getAddressOriginGroup() = executeAPI { service.getAddressOriginGroup() }
    suspend fun updateVASP(request: VASPSubmitRequest) = executeAPI { service.updateVASP(request) }
    suspend fun getVaspStatus(transactionId: String) = executeAPI { service.getVASPStatus(transactionId) }
    suspend fun getRefundFee(transactionId: String): ApiResult<RefundFeeResponse?> =
        executeAPI { service.getRefundFee(transactionId) }.nullable()
    suspend fun refundTransaction(transactionId: String, address: String, addressTag: String): ApiResult<Any?> =
        executeAPI { service.refundTransaction(RefundRequest(transactionId, address, addressTag)) }.nullable()

    private fun <T> ApiResult<T>.nullable(): ApiResult<T?> = ApiResult(data, message, code, errorType, detail, warning)
    suspend fun getSupportedVerificationMethods(networkCode: String) = executeAPI { service.getSupportedVerificationMethods(networkCode) }
    suspend fun generateAOVSUrl(address: String, currency: String, redirect: String, networkId: String) =
        executeAPI { service.generateAOVSUrl(address, currency, redirect, networkId) }
}

/** How a verify screen shows one method: whether the address's network offers it, and whether it is advised. */
data class VerifyMethodState(val exist: Boolean = false, val recommended: Boolean = false)

/** The verify methods of an address: the satoshi test, wallet signing, and the ones offered in order. */
data class VerifyState(
    val satoshi: VerifyMethodState,
    val sign: VerifyMethodState,
    val listVerifyMethod: List<com.valvirio.android.trading.ui.satoshi.model.VerifyMethodType>,
) {
    companion object {
        fun from(methods: VerificationMethods?): VerifyState {
            val list = methods?.methods.orEmpty()
            fun state(type: String) = list.firstOrNull { it.type == type }.let { VerifyMethodState(it != null, it?.recommended == true) }
            return VerifyState(
                state(SATOSHI_TEST), state(WALLET_SIGNING),
                list.map {
                    when (it.type) {
                        SATOSHI_TEST -> com.valvirio.android.trading.ui.satoshi.model.VerifyMethodType.SATOSHI
                        WALLET_SIGNING -> com.valvirio.android.trading.ui.satoshi.model.VerifyMethodType.SIGNING
                        else -> com.valvirio.android.trading.ui.satoshi.model.VerifyMethodType.UNKNOWN
                    }
                },
            )
        }

        const val SATOSHI_TEST = "satoshi_test"
        const val WALLET_SIGNING = "wallet_signing"
    }
}

/**
 * The verify methods of the address a satoshi-test screen is for: [verifyStateLD] once loaded,
 * [verifyStubLD] when they could not be loaded, [currencyLD] the address's coin and network number.
 */
class WalletViewModel(private val repository: TravelRulesRepository) : BaseApiViewModel() {
    val verifyStateLD = SingleEventLiveData<VerifyState>()
    val verifyStubLD = SingleEventLiveData<ErrorResponse?>()
    val currencyLD = SingleEventLiveData<Pair<String, Int?>>()

    /** The methods of the network [code], for an address whose coin and network are known. */
    fun updateNetworkData(code: String) = loadMethods(code, false)

    /** The methods of the network [code], and the coin and network of address [addressId]. */
    fun setupVerifyEditView(code: String, addressId: Int) = loadMethods(code, true)

    private fun loadMethods(code: String, withCurrency: Boolean) {
        executeAPI { repository.getSupportedVerificationMethods(code) }
            .onError { verifyStubLD.value = it }
            .onSuccess { _, methods ->
                val currency = methods?.currency
                if (withCurrency && currency != null) currencyLD.value = currency to methods.networkType
                verifyStateLD.value = VerifyState.from(methods)
            }
            .hasShowLoading()
            .execute()
    }
}

/** Wallet signing: the page where the user signs for an address with their wallet ([addressLD]; blank when none came). */
class VerifyViewModel(private val repository: TravelRulesRepository) : BaseApiViewModel() {
    val addressLD = SingleEventLiveData<String>()

    fun onReceivedAddress(address: String, currency: String, redirectUrl: String, networkId: String) {
        executeAPI { repository.generateAOVSUrl(address, currency, redirectUrl, networkId) }
            .onError { addressLD.value = "" }
            .onSuccess { _, response -> addressLD.value = response?.url.orEmpty() }
            .hasShowLoading()
            .execute()
    }
}
