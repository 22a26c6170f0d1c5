package com.valvirio.android

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/** One flag of `feature_flags`: whether the admin enabled it, its value, and a note. */
data class FlagState(
    val enableAdmin: Boolean = true,
    val default: Boolean = true,
    val note: String? = null,
)

/** The four flags of one currency in `feature_flags`. */
data class FlagSettings(
    val fieldOne: FlagState,
    val fieldTwo: FlagState,
    val fieldThree: FlagState,
    val fieldFour: FlagState,
)

/** Reply of `feature_flags`, read by FlagResponseDeserializer: the app-wide flags and each currency's. */
class FeatureFlagResponse {
    var first: FlagState = FlagState()
    var second: FlagState = FlagState()
    var third: FlagState = FlagState()
    var fourth: FlagState = FlagState()
    var fifth: FlagState = FlagState()
    var sixth: FlagState = FlagState()
    var seventh: FlagState = FlagState()
    var note: String? = null
    val settings = HashMap<String, FlagSettings>()

    fun putSettings(currency: String, flags: FlagSettings) {
        settings[currency] = flags
    }

    /** The JSON keys of the app-wide flags and of the four flags of a currency. */
    object keys {
        const val first = "trading"
        const val second = "buy"
        const val third = "sell"
        const val fourth = "swap"
        const val fifth = "send"
        const val sixth = "receive"
        const val seventh = "deposit"
        const val fieldOne = "buy"
        const val fieldTwo = "sell"
        const val fieldThree = "send"
        const val fieldFour = "receive"
    }
}

/** Read by LoginStatusDeserializer. */
data class LoginStatus(
    val status: String?,
    val authenticated: Boolean,
    val depositCode: String?,
    val xfersEmail: String?,
    val email: String?,
)

/** Read by RegisterTokenDeserializer. */
data class RegisterTokenResponse(val token: String?)

/** Reply of `wallet/send_coin`, read by SendResponseDeserializer. */
data class SendTransactionResponse(val transactionId: String?)

/** A day of the month's daily log-ins and the points it gave. */
data class DailyLoginRecord(val date: String?, val point: BigDecimal?)

/** Read by MonthlyLoginDeserializer. */
data class MonthlyLoginResponse(
    val dailyLogin: List<DailyLoginRecord>,
    val consecutiveLoginCount: Int,
    val dates: List<Array<String>>?,
)

/** A receiving address of a coin. */
data class AddressResult(
    val id: Int = 0,
    val currency: String? = null,
    val address: String? = null,
    val label: String? = null,
    val tag: String? = null,
    val network: String? = null,
    @SerializedName("crypto_address") val cryptoAddress: CryptoAddress? = null,
)

/** The networks (protocols) a coin's addresses are on. */
data class ProtocolsInfo(
    val protocols: List<String>? = null,
    val note: String? = null,
    /** The user's Sygna Hub codes, where deposits come through the Sygna Hub. */
    @SerializedName("user_code") val userCode: String? = null,
    @SerializedName("vasp_code") val vaspCode: String? = null,
)

/** Read by ReceiveAddressResponseDeserializer: a coin's addresses and its protocols. */
data class ReceiveAddressData(
    val protocolsInfo: ProtocolsInfo?,
    val addresses: List<AddressResult>,
)
