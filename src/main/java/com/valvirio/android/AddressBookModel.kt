package com.valvirio.android

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valvirio.android.data.remote.response.address.TravelRuleStatus
import kotlinx.parcelize.Parcelize

/**
 * An address of the user's address book (`address_book`): the coin and network it receives on, its
 * destination tag (memo), the recipient's name, where it is (a private wallet, another exchange or
 * this one) and its travel-rule verification. The screens read some fields under other names
 * ([addressId], [recipientName], [currencyCode], [memo]).
 */
@Parcelize
data class AddressBookModel(
    val id: Int = 0,
    val address: String = "",
    /** The recipient's name. */
    val label: String? = null,
    val note: String? = null,
    @SerializedName("currency") val selectedCurrency: String = "",
    @SerializedName("currency_name") val currencyName: String? = null,
    val network: Network? = null,
    @SerializedName("destination_tag") val destinationTag: String? = null,
    /** [PRIVATE_WALLET], [OTHER_EXCHANGE] or [SAME_EXCHANGE]. */
    @SerializedName("address_origin") val addressOrigin: String? = null,
    @SerializedName("is_own_wallet") val isOwnWallet: Boolean = false,
    @SerializedName("travel_rule_status") val status: String? = null,
) : Parcelable {

    /** A network of a coin: its id, code and name. */
    @Parcelize
    data class Network(val id: String? = null, val code: String? = null, val name: String? = null) : Parcelable

    val addressId: Int get() = id
    val recipientName: String? get() = label
    val currencyCode: String get() = selectedCurrency
    val memo: String? get() = destinationTag
    val hasMemo: Boolean get() = !destinationTag.isNullOrEmpty()
    val networkName: String? get() = network?.name
    val travelRuleStatus: TravelRuleStatus get() = TravelRuleStatus.fromValue(status)

    fun isPrivateWallet(): Boolean = addressOrigin == PRIVATE_WALLET
    fun isOtherExchange(): Boolean = addressOrigin == OTHER_EXCHANGE
    fun isSameExchange(): Boolean = addressOrigin == SAME_EXCHANGE
    fun isVerified(): Boolean = travelRuleStatus == TravelRuleStatus.VERIFIED

    companion object {
        const val PRIVATE_WALLET = "private_wallet"
        const val OTHER_EXCHANGE = "other_exchange"
        const val SAME_EXCHANGE = "same_exchange"
    }
}
