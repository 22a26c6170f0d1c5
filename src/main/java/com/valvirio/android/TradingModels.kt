package com.valvirio.android

import com.google.gson.annotations.SerializedName

// The exchange's replies and bodies of the trading module's send/receive calls.

/** Reply of `addresses`: the user's deposit addresses of a coin and its networks (read by ReceiveAddressResponseDeserializer). */
typealias AddressListResponse = ReceiveAddressData
typealias AddressList = ReceiveAddressData

/** Body of a new deposit address. */
data class CreateAddressInput(
    val label: String? = null,
    val network: String? = null,
)
typealias AddressInput = CreateAddressInput

/** A coin's sending and receiving rules (`crypto_currencies/{currency}`). */
data class CryptoCurrencyDetail(
    val currency: String? = null,
    val name: String? = null,
    val note: String? = null,
    /** Whether a user may hold several receiving addresses of the coin. */
    @SerializedName("is_multiple_addresses_supported") val isMultipleAddressesSupported: Boolean = true,
    /** The networks the coin is received on, as one text. */
    @SerializedName("supported_network") val supportedNetwork: String? = null,
) {
    val currencyName: String get() = name ?: currency.orEmpty()
}
typealias CryptoCurrencyInfo = CryptoCurrencyDetail
