package com.valvirio.android

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valvirio.android.data.remote.response.address.AddressWalletType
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
    /** Where the address is: a private wallet, another exchange or this one. */
    @SerializedName("address_origin") val addressOrigin: AddressItem? = null,
    @SerializedName("is_own_wallet") val isOwnWallet: Boolean = false,
    @SerializedName("travel_rule_status") val status: String? = null,
    /** The network's number, -1 where the coin has one network only. */
    @SerializedName("network_type") val networkType: Int? = null,
    /** The coin a satoshi test of this address was switched to. */
    val selectedAddressId: String? = null,
) : Parcelable {

    /** A network of a coin: its id, code and name. */
    @Parcelize
    data class Network(val id: String? = null, val code: String? = null, val name: String? = null) : Parcelable

    val addressId: Int get() = id
    val recipientName: String? get() = label
    val currencyCode: String get() = selectedCurrency
    val currency: String get() = selectedCurrency
    val memo: String get() = destinationTag.orEmpty()
    val networkId: Int? get() = networkType
    val cryptoCurrency: CryptoCurrency get() = CryptoCurrency(symbol = selectedCurrency, name = currencyName)
    val hasMemo: Boolean get() = !destinationTag.isNullOrEmpty()
    val networkName: String? get() = network?.name
    /** The name of the chain the address is on (Bitcoin, Zilliqa …). */
    val chainName: String? get() = network?.name
    val travelRuleStatus: TravelRuleStatus get() = TravelRuleStatus.fromValue(status)

    fun isPrivateWallet(): Boolean = addressOrigin?.isPrivateWallet() == true
    fun isSameExchange(): Boolean = addressOrigin?.isValvirio() == true
    fun isOtherExchange(): Boolean = addressOrigin != null && !isPrivateWallet() && !isSameExchange()
    fun isVerified(): Boolean = travelRuleStatus == TravelRuleStatus.VERIFIED
}

/**
 * Where an address is (travel rule): a wallet of this exchange, another exchange (a VASP, [id]
 * and [name]; [isSygna]: reached through the Sygna Hub) or a wallet of the user's own ([type]
 * `personal_wallet` / `private_wallet`).
 */
@Parcelize
data class AddressItem(
    val id: String? = null,
    val name: String? = null,
    val type: String? = null,
    @SerializedName("is_sygna") val isSygna: Boolean = false,
) : Parcelable {
    fun isSygnaOrigin(): Boolean = isSygna
    fun isValvirio(): Boolean = id == VALVIRIO_ID
    fun isPrivateWallet(): Boolean = AddressWalletType.isPersonalOrPrivate(AddressWalletType.fromValue(type))

    companion object {
        const val VALVIRIO_ID = "valvirio"

        /** This exchange, as an address's origin. */
        fun valvirioOrigin() = AddressItem(VALVIRIO_ID, "Valvirio", AddressWalletType.HOSTED.value)
    }
}
