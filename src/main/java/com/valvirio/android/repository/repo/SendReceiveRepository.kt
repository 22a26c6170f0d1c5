/*
 * Declares the suspend calls behind receiving coins: currency info by code or by address book
 * entry, announcements per currency and market type, and listing, creating and relabelling deposit
 * addresses.
 */
package com.valvirio.android.repository.repo

import com.valvirio.android.AddressInput
import com.valvirio.android.AddressList
import com.valvirio.android.AddressResult
import com.valvirio.android.AnnouncementResponse
import com.valvirio.android.ApiResult
import retrofit2.http.Body
import com.valvirio.android.CryptoCurrencyInfo

interface SendReceiveRepository {
    /**
     * Yields the same CryptoCurrencyInfo type as getCryptoCurrencyInfo, but keyed by an address
     * book id instead of a currency code.
     */
    suspend fun getPredictCoin(addressBookId: String): ApiResult<CryptoCurrencyInfo>
    suspend fun getCryptoCurrencyInfo(
        currency: String
    ): ApiResult<CryptoCurrencyInfo>
    suspend fun getAnnouncement(
        currency: String,
        marketType: String
    ): ApiResult<AnnouncementResponse>
    suspend fun getAddresses(currency: String): ApiResult<AddressList>
    suspend fun createNewAddress(currency: String, @Body addressInput: AddressInput): ApiResult<AddressResult>
    /**
     * The id is nullable while the label is not, so a caller may submit a label with no id.
     */
    suspend fun editAddressLabel(id: Int?, label: String): ApiResult<AddressResult>
}
